package app.presentation.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import callbacks.TokenCallback;

import com.evvolin.app.presentation.view.activity.MainActivity;

import app.core.AppHelper;

import app.tasks.Task;

// Handles the push token task result and the permission request result for MainActivity.
public final class MainActivityCallbacks implements androidx.activity.result.ActivityResultCallback<Boolean>, app.tasks.OnCompleteListener {
    public final MainActivity activity;

    public MainActivityCallbacks(MainActivity mainActivity) {
        activity = mainActivity;
    }

    /**
     * The token is passed to AppHelper.setToken only when task.isSuccessful() is true and the token is
     * non-empty and differs from the saved one. Any exception is swallowed, so a failure leaves
     * the saved token unchanged.
     */
    @Override
    public final void onComplete(Task task) {
        Context context = activity;
        Intrinsics.checkNotNullParameter(context, "this$0");
        Intrinsics.checkNotNullParameter(task, "task");
        try {
            if (task.isSuccessful()) {
                String token = (String) task.getResult();
                String savedToken = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getString("KEY_FIREBASE_TOKEN", "");
                Intrinsics.checkNotNull(savedToken);
                Intrinsics.checkNotNull(token);
                if (token.length() != 0 && !token.equals(savedToken)) {
                    new AppHelper(null, new TokenCallback(context, 2, token), DefaultCallback.INSTANCE).setToken(context, token);
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Only a true result leads to fetchPushToken; false does nothing.
     */
    @Override
    public final void onActivityResult(Boolean granted) {
        MainActivity mainActivity = activity;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        Intrinsics.checkNotNullExpressionValue(granted, "it");
        if (granted.booleanValue()) {
            mainActivity.fetchPushToken();
        }
    }
}
