package compat;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class PermissionCheck {
    /**
     * 0 (PERMISSION_GRANTED) when the app holds the permission, -1 otherwise.
     */
    public static int check(final Context context, final String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
