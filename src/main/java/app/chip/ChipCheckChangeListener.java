package app.chip;

import runtime.Intrinsics;

import android.widget.CompoundButton;
import android.widget.ImageView;

import app.registration.RegistrationFragment;

import com.google.android.material.chip.Chip;

/**
 * One listener class with two roles chosen by kind. Kind 0 forwards to the chip's listener. Any
 * other value swaps an arrow image on a RegistrationFragment.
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
        switch (kind) {
            case 0 -> {
                Chip chip = (Chip) target;
                CompoundButton.OnCheckedChangeListener listener = chip.w;
                // When the chip holds no listener, the change is dropped.
                if (listener != null) listener.onCheckedChanged(button, isChecked);
            }
            default -> {
                RegistrationFragment chip = (RegistrationFragment) target;

                Intrinsics.f("this$0", chip);
                ImageView iv = (ImageView) chip.getViewById(R.id.button37);
                // Checked shows the purple arrow and unchecked restores the plain one.
                iv.setImageResource(isChecked ? R.drawable.arrow_d_purple : R.drawable.arrow_d);
            }
        }
    }
}
