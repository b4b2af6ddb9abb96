package app.task;

import android.graphics.Typeface;

/** Receives a loaded font (TaskRunnable kind 0). */
public interface TypefaceCallback {
    void onTypefaceReady(Typeface typeface);
}
