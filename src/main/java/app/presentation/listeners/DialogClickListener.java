/*
 * Handles dialog button clicks for MainActivity by action index, either finishing the activity or
 * opening the system notification settings for this app.
 */
package app.presentation.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.evvolin.app.presentation.view.activity.MainActivity;

// The action index picks which dialog button behaviour runs on click.
public final class DialogClickListener implements DialogInterface.OnClickListener {
    /**
     * 0 logs and finishes, 1 opens notification settings, and any other value finishes without
     * logging.
     */
    public final int action;
    public final MainActivity activity;

    public DialogClickListener(MainActivity mainActivity, int action) {
        this.action = action;
        this.activity = mainActivity;
    }

    /**
     * The action index alone picks the behaviour; the button index (which) is not consulted.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MainActivity mainActivity = this.activity;
        switch (this.action) {
            case 0:
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                Log.d("onBackPressed", "App is exiting");
                mainActivity.finish();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                Intent intent = new Intent();
                // The intent carries the package name under both app_package and
                // android.provider.extra.APP_PACKAGE, plus the app's uid, so the settings screen
                // can identify the app by either key.
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("app_package", mainActivity.getPackageName());
                intent.putExtra("app_uid", mainActivity.getApplicationInfo().uid);
                intent.putExtra("android.provider.extra.APP_PACKAGE", mainActivity.getPackageName());
                mainActivity.startActivity(intent);
                return;
            default:
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                mainActivity.finish();
                return;
        }
    }
}
