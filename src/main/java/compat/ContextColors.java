package compat;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Colour resources as the adapters read them.
 */
public final class ContextColors {
    private ContextColors() {
    }

    public static int getColor(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }
}
