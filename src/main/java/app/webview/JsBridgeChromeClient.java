package app.webview;

import com.evvolin.app.R;

import kotlin.jvm.internal.Intrinsics;
import app.core.AppHelper;
import app.mypage.MyPageFragment;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.evvolin.app.presentation.view.activity.MainActivity;

import org.json.JSONObject;

public final class JsBridgeChromeClient extends WebChromeClient {
  public final int kind; // 0=AppHelper, otherwise MyPageFragment
  public final Object owner;

  public JsBridgeChromeClient(int kind, Object owner) {
    this.kind = kind;
    this.owner = owner;
  }

  /**
   * Alerts act as a page-to-app channel: marker alerts update badge counts, and every alert is
   * cancelled without a dialog.
   */
  @Override
  public boolean onJsAlert(WebView webView, String str, String str2, JsResult jsResult) {
    int i2;
    int i4;
    int i5;
    Intrinsics.checkNotNullParameter(webView, "view");
    Intrinsics.checkNotNullParameter(str, "url");
    Intrinsics.checkNotNullParameter(str2, "message");
    Intrinsics.checkNotNullParameter(jsResult, "result");
    try {
      // Badge counts arrive as a marker-prefixed JSON alert.
      if (str2.startsWith("G23mrF83:")) {
        JSONObject jSONObject = new JSONObject(str2.replace("G23mrF83:", ""));
        // The message count is read only for kind 0; the fragment branch never shows it.
        if (this.kind == 0 && jSONObject.has("message")) {
          // getInt accepts numbers or numeric strings; anything else throws and aborts the whole
          // update.
          i2 = jSONObject.getInt("message");
        }
        else i2 = 0;
        if (jSONObject.has("footmark")) {
          i4 = jSONObject.getInt("footmark");
        }
        else i4 = 0;
        if (!jSONObject.has("info")) {
          i5 = 0;
        }
        else i5 = jSONObject.getInt("info");
      }
      else {
        // Alerts without the marker zero every count, which hides all badges below.
        i5 = 0;
        i2 = 0;
        i4 = 0;
      }

      // A count of 0 sets the badge invisible (4) and keeps its layout space; a nonzero count
      // shows it (0) with the number as text.
      if (this.kind != 0) {
        // Fragment views may be absent, so each is checked before use.
        if ((TextView) ((MyPageFragment) this.owner).findCachedView(R.id.tv_badge_info) != null) {
          if (i5 != 0) {
            ((TextView) ((MyPageFragment) this.owner).findCachedView(R.id.tv_badge_info)).setVisibility(0);
            ((TextView) ((MyPageFragment) this.owner).findCachedView(R.id.tv_badge_info)).setText(String.valueOf(i5));
          } else {
            ((TextView) ((MyPageFragment) this.owner).findCachedView(R.id.tv_badge_info)).setVisibility(4);
          }
        }
        if ((TextView) ((MyPageFragment) this.owner).findCachedView(R.id.tv_badge_footmark_mypage) != null) {
          if (i4 != 0) {
            ((TextView) ((MyPageFragment) this.owner).findCachedView(R.id.tv_badge_footmark_mypage)).setVisibility(0);
            ((TextView) ((MyPageFragment) this.owner).findCachedView(R.id.tv_badge_footmark_mypage)).setText(String.valueOf(i4));
          } else {
            ((TextView) ((MyPageFragment) this.owner).findCachedView(R.id.tv_badge_footmark_mypage)).setVisibility(4);
          }
        }
      }
      else {
        // A missing view here throws, and the catch below then skips the remaining badges.
        if (i2 != 0) {
          ((TextView) ((MainActivity) ((AppHelper) this.owner).holder).findCachedView(R.id.tv_badge_message)).setVisibility(0);
          ((TextView) ((MainActivity) ((AppHelper) this.owner).holder).findCachedView(R.id.tv_badge_message)).setText(String.valueOf(i2));
        } else {
          ((TextView) ((MainActivity) ((AppHelper) this.owner).holder).findCachedView(R.id.tv_badge_message)).setVisibility(4);
        }

        if (i4 != 0) {
          ((TextView) ((MainActivity) ((AppHelper) this.owner).holder).findCachedView(R.id.tv_badge_footmark)).setVisibility(0);
          ((TextView) ((MainActivity) ((AppHelper) this.owner).holder).findCachedView(R.id.tv_badge_footmark)).setText(String.valueOf(i4));
        } else {
          ((TextView) ((MainActivity) ((AppHelper) this.owner).holder).findCachedView(R.id.tv_badge_footmark)).setVisibility(4);
        }

        if ((TextView) ((MainActivity) ((AppHelper) this.owner).holder).findCachedView(R.id.tv_badge_info) != null) {
          if (i5 != 0) {
            ((TextView) ((MainActivity) ((AppHelper) this.owner).holder).findCachedView(R.id.tv_badge_info)).setVisibility(0);
            ((TextView) ((MainActivity) ((AppHelper) this.owner).holder).findCachedView(R.id.tv_badge_info)).setText(String.valueOf(i5));
          } else {
            ((TextView) ((MainActivity) ((AppHelper) this.owner).holder).findCachedView(R.id.tv_badge_info)).setVisibility(4);
          }
        }

        if ((TextView) ((MainActivity) ((AppHelper) this.owner).holder).findCachedView(R.id.tv_badge_footmark_mypage) != null) {
          if (i4 != 0) {
            ((TextView) ((MainActivity) ((AppHelper) this.owner).holder).findCachedView(R.id.tv_badge_footmark_mypage)).setVisibility(0);
            ((TextView) ((MainActivity) ((AppHelper) this.owner).holder).findCachedView(R.id.tv_badge_footmark_mypage)).setText(String.valueOf(i4));
          } else {
            ((TextView) ((MainActivity) ((AppHelper) this.owner).holder).findCachedView(R.id.tv_badge_footmark_mypage)).setVisibility(4);
          }
        }
      }
    } catch (Exception e) {
      // Malformed payloads are ignored.
    } finally {
      // Cancelling always resolves the page's alert() call, even when parsing failed.
      jsResult.cancel();
    }
    // Returning true tells the WebView the alert was handled, so it shows no dialog of its own.
    return true;
  }
}
