/*
 * Uses JavaScript alerts as a channel for badge counts. An alert whose text starts with a fixed
 * marker carries a JSON object of message, footmark and info counts, and these update badge views.
 * Kind 0 reads views from the AppHelper's MainActivity and sets four badges. Other kinds update
 * only the info and footmark badges on a MyPageFragment. Every alert is cancelled and handled
 * here, so no dialog appears.
 */
package app.webview;

import com.evvolin.app.R;

import kotlin.jvm.internal.Intrinsics;
import app.core.AppHelper;
import app.mypage.MyPageFragment;

import android.view.View;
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

  @Override
  public boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
    // Each count defaults to 0 when the marker or its key is absent, and 0 hides the matching
    // badge.
    int messageCount;
    int footmarkCount;
    int infoCount;
    Intrinsics.checkNotNullParameter(webView, "view");
    Intrinsics.checkNotNullParameter(url, "url");
    Intrinsics.checkNotNullParameter(message, "message");
    Intrinsics.checkNotNullParameter(jsResult, "result");
    try {
      // Badge counts arrive as a marker-prefixed JSON alert.
      if (message.startsWith("G23mrF83:")) {
        // replace strips every occurrence of the marker before parsing; a value that cannot be
        // read as an int makes getInt throw, and then no badge is updated.
        JSONObject counts = new JSONObject(message.replace("G23mrF83:", ""));
        // The message count is read only for kind 0, the only branch with a message badge; other
        // kinds keep it at 0.
        if (this.kind == 0 && counts.has("message")) {
          messageCount = counts.getInt("message");
        }
        else messageCount = 0;
        if (counts.has("footmark")) {
          footmarkCount = counts.getInt("footmark");
        }
        else footmarkCount = 0;
        if (!counts.has("info")) {
          infoCount = 0;
        }
        else infoCount = counts.getInt("info");
      }
      else {
        infoCount = 0;
        messageCount = 0;
        footmarkCount = 0;
      }

      // A count of 0 sets the badge INVISIBLE and keeps its layout space; a nonzero count
      // shows it (VISIBLE) with the number as text.
      if (this.kind != 0) {
        // Each fragment badge is skipped entirely when its view lookup returns null.
        if (((MyPageFragment) this.owner).findCachedView(R.id.tv_badge_info) != null) {
          if (infoCount != 0) {
            ((MyPageFragment) this.owner).findCachedView(R.id.tv_badge_info).setVisibility(View.VISIBLE);
            ((TextView) ((MyPageFragment) this.owner).findCachedView(R.id.tv_badge_info)).setText(String.valueOf(infoCount));
          } else {
            ((MyPageFragment) this.owner).findCachedView(R.id.tv_badge_info).setVisibility(View.INVISIBLE);
          }
        }
        if (((MyPageFragment) this.owner).findCachedView(R.id.tv_badge_footmark_mypage) != null) {
          if (footmarkCount != 0) {
            ((MyPageFragment) this.owner).findCachedView(R.id.tv_badge_footmark_mypage).setVisibility(View.VISIBLE);
            ((TextView) ((MyPageFragment) this.owner).findCachedView(R.id.tv_badge_footmark_mypage)).setText(String.valueOf(footmarkCount));
          } else {
            ((MyPageFragment) this.owner).findCachedView(R.id.tv_badge_footmark_mypage).setVisibility(View.INVISIBLE);
          }
        }
      }
      else {
        // For example, with {"message":2} the message badge shows "2", and badges whose keys are
        // missing go invisible.
        if (messageCount != 0) {
          ((MainActivity) ((AppHelper) this.owner).holder).findCachedView(R.id.tv_badge_message).setVisibility(View.VISIBLE);
          ((TextView) ((MainActivity) ((AppHelper) this.owner).holder).findCachedView(R.id.tv_badge_message)).setText(String.valueOf(messageCount));
        } else {
          ((MainActivity) ((AppHelper) this.owner).holder).findCachedView(R.id.tv_badge_message).setVisibility(View.INVISIBLE);
        }

        // footmarkCount drives both tv_badge_footmark here and tv_badge_footmark_mypage below, so
        // {"footmark":3} shows 3 on both.
        if (footmarkCount != 0) {
          ((MainActivity) ((AppHelper) this.owner).holder).findCachedView(R.id.tv_badge_footmark).setVisibility(View.VISIBLE);
          ((TextView) ((MainActivity) ((AppHelper) this.owner).holder).findCachedView(R.id.tv_badge_footmark)).setText(String.valueOf(footmarkCount));
        } else {
          ((MainActivity) ((AppHelper) this.owner).holder).findCachedView(R.id.tv_badge_footmark).setVisibility(View.INVISIBLE);
        }

        // These two activity lookups are null-checked and skipped when findCachedView returns
        // null; the two above are not.
        if (((MainActivity) ((AppHelper) this.owner).holder).findCachedView(R.id.tv_badge_info) != null) {
          if (infoCount != 0) {
            ((MainActivity) ((AppHelper) this.owner).holder).findCachedView(R.id.tv_badge_info).setVisibility(View.VISIBLE);
            ((TextView) ((MainActivity) ((AppHelper) this.owner).holder).findCachedView(R.id.tv_badge_info)).setText(String.valueOf(infoCount));
          } else {
            ((MainActivity) ((AppHelper) this.owner).holder).findCachedView(R.id.tv_badge_info).setVisibility(View.INVISIBLE);
          }
        }

        if (((MainActivity) ((AppHelper) this.owner).holder).findCachedView(R.id.tv_badge_footmark_mypage) != null) {
          if (footmarkCount != 0) {
            ((MainActivity) ((AppHelper) this.owner).holder).findCachedView(R.id.tv_badge_footmark_mypage).setVisibility(View.VISIBLE);
            ((TextView) ((MainActivity) ((AppHelper) this.owner).holder).findCachedView(R.id.tv_badge_footmark_mypage)).setText(String.valueOf(footmarkCount));
          } else {
            ((MainActivity) ((AppHelper) this.owner).holder).findCachedView(R.id.tv_badge_footmark_mypage).setVisibility(View.INVISIBLE);
          }
        }
      }
    } catch (Exception e) {
      // Malformed payloads are ignored.
    } finally {
      // cancel runs in finally, so the page's alert() call returns on every path, including parse
      // failures.
      jsResult.cancel();
    }
    // Returning true marks the alert as handled by this client, so no dialog is shown for any
    // alert, marked or not.
    return true;
  }
}
