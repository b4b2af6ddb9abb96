package app.chip;

import accessibility.AccessibilityActionCompat;
import accessibility.AccessibilityNodeInfoCompat;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;

import com.google.android.material.chip.Chip;

import customview.ExploreByTouchHelper;

import java.util.ArrayList;

/**
 * Exposes virtual view id 0 for the chip body and id 1 for its close icon.
 */
public final class ChipAccessibilityHelper extends ExploreByTouchHelper {
    public final Chip chip;

    public ChipAccessibilityHelper(Chip chip, Chip host) {
        super(host);
        this.chip = chip;
    }


    @Override
    public void l(ArrayList arrayList) {

        arrayList.add(0);  // the chip itself


        Rect  BOUNDS_EMPTY = Chip.K;

        Chip ch = chip;

        // Id 1 is listed only when c() holds, s exists with Y set, and v is non-null. The null
        // check on s must come before reading Y.
        if (ch.c() && ch.s != null && ch.s.Y && ch.v != null) {

            arrayList.add(1);  // the close icon
        }

    }

    @Override
    public void o(int id, AccessibilityNodeInfoCompat info) {

        android.view.accessibility.AccessibilityNodeInfo node = info.a;

        if (id == 1) {    // close icon

            Chip chip = this.chip;

            CharSequence description = chip.getCloseIconContentDescription();

            // With no explicit description, one is built from the chip text. Null or empty text
            // becomes an empty label, so the format never gets null.
            if (description == null) {

                description = chip.getText();
                CharSequence label;
                if (TextUtils.isEmpty(description)) {
                    label = "";
                } else {
                    label = description;
                }

                Context context = chip.getContext();
                String res = context.getString(R.string.accessibility_remove_chip_icon_fmt, label);
                // trim removes outer whitespace, such as any left by an empty label.
                description = res.trim();
            }

            node.setContentDescription(description);
            node.setBoundsInParent(Chip.a(chip));

            info.b(AccessibilityActionCompat.e);

            // The icon's enabled state mirrors the chip's.
            node.setEnabled(chip.isEnabled());

        } else {

            // Every id other than 1 gets an empty description and the bounds held in Chip.K.
            node.setContentDescription("");
            Rect BOUNDS_EMPTY = Chip.K;

            node.setBoundsInParent(BOUNDS_EMPTY);

        }
    }

}
