package app.chip;

import android.graphics.Typeface;

import com.google.android.material.chip.Chip;

import resources.FontCallback;

import text.FontHolder;
import text.FontTarget;

/**
 * Font callback whose behavior depends on kind. Kind 0 refreshes a Chip's text. Any other kind
 * marks a FontHolder and redraws its ChipDrawable.
 */
public final class ChipFontCallback extends FontCallback {
    public final int kind;
    public final Object target;

    public ChipFontCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    private void noOp(int reason) {}

    @Override
    public void D(int reason) {
        switch (kind) {
            // Kind 0 ignores this call.
            case 0 -> {
            }

            default -> {
                FontHolder holder = (FontHolder) target;
                holder.d = true;
                FontTarget target = (FontTarget) holder.e.get();
                // get() may return null. Then the flag is still set but nothing is redrawn.
                if (target != null) {

                    // The target must be a ChipDrawable, or the cast throws.
                    ChipDrawable drawable = (ChipDrawable) target;
                    drawable.v();
                    drawable.invalidateSelf();

                }
            }
        }

    }

    @Override
    public void E(Typeface tf, boolean isFallback) {

        switch (kind) {

            case 0 -> {
                Chip chip = (Chip) target;
                ChipDrawable drawable1 = chip.s;
                // Sets the text again: the drawable's S when R0 is set, otherwise the chip's
                // current text. Then it lays out and redraws.
                chip.setText(drawable1.R0 ? drawable1.S : chip.getText());
                chip.requestLayout();
                chip.invalidate();
            }

            default -> {
                // A fallback typeface leaves the holder unmarked and the drawable untouched.
                if (isFallback) return;

                FontHolder holder = (FontHolder) target;
                holder.d = true;
                FontTarget target = (FontTarget) holder.e.get();
                if (target != null) {
                    ChipDrawable drawable = (ChipDrawable) target;

                    drawable.v();

                    drawable.invalidateSelf();

                }

            }
        }

    }
}
