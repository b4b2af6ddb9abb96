/*
 * Swaps the arrow image on a RegistrationFragment's button37 view when the checked state changes:
 * arrow_d_purple while checked, arrow_d otherwise.
 */
package app.chip;

import kotlin.jvm.internal.Intrinsics;

import com.evvolin.app.R;

import android.widget.CompoundButton;
import android.widget.ImageView;

import app.registration.RegistrationFragment;

import com.google.android.material.chip.Chip;

/**
 * Swaps an arrow image on a RegistrationFragment when its checkbox changes.
 */
public final class ChipCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object target;

    public ChipCheckChangeListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }


    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Every kind value lands in the default branch, so kind does not change what happens.
        switch (kind) {
            default -> {
                RegistrationFragment fragment = (RegistrationFragment) target;

                // A null target throws here. A target of another type fails one line earlier at
                // the cast, with ClassCastException.
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ImageView arrow = fragment.getViewById(R.id.button37);
                arrow.setImageResource(isChecked ? R.drawable.arrow_d_purple : R.drawable.arrow_d);
            }
        }
    }
}
