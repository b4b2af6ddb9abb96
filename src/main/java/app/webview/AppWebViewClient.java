package app.webview;

import kotlin.jvm.internal.Intrinsics;
import app.core.AppHelper;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

public final class AppWebViewClient extends WebViewClient {
  public final AppHelper owner;

  public AppWebViewClient(AppHelper owner) {
    this.owner = owner;
  }

  public void onPageFinished(WebView webView, String url) {
    super.onPageFinished(webView, url);
  }

  public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
    super.onPageStarted(webView, url, bitmap);
  }

  public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
    // On API 23 and above this fires for failed subresources too: only the main page's failure is shown.
    if (webResourceRequest.isForMainFrame()) {
      Toast.makeText(this.owner.holder, "ページの読み込みに失敗しました", Toast.LENGTH_SHORT).show();
    }
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
    Intrinsics.checkNotNull(webView);
    Intrinsics.checkNotNull(webResourceRequest);
    String url = webResourceRequest.getUrl().toString();
    Intrinsics.checkNotNullExpressionValue(url, "request!!.url.toString()");
    // The WebView loads the URL only when the helper accepts it.
    if (AppHelper.openUrl(this.owner, url)) {
      return super.shouldOverrideUrlLoading(webView, webResourceRequest);
    }
    else {
      // Returning true stops the WebView from loading the URL itself.
      return true;
    }
  }

  /**
   * String-based callback that the WebView still calls below API 24; it applies the same rule as
   * the request overload.
   */
  public boolean shouldOverrideUrlLoading(WebView webView, String url) {
    Intrinsics.checkNotNull(webView);
    Intrinsics.checkNotNull(url);
    // The WebView loads the URL only when the helper accepts it.
    if (AppHelper.openUrl(this.owner, url)) {
      return super.shouldOverrideUrlLoading(webView, url);
    }
    else {
      return true;
    }
  }
}
