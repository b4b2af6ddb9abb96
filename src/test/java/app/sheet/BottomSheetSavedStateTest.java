/*
 * Checks that a BottomSheetSavedState taken from a configured BottomSheetBehavior, written to a
 * Parcel and read back through its CREATOR, keeps peek height, state, fit-to-contents, hideable
 * and skip-collapsed.
 */
package app.sheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.view.AbsSavedState;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BottomSheetSavedStateTest {

    @Test
    public void parcelRoundTripKeepsTheSheetFields() {
        BottomSheetBehavior behavior = new BottomSheetBehavior();
        behavior.setPeekHeight(120);
        behavior.setHideable(true);
        behavior.setSkipCollapsed(true);
        behavior.setFitToContents(false);
        // setHideable(true) comes first, so the hidden state is set on a sheet that allows hiding.
        behavior.setState(BottomSheetBehavior.STATE_HIDDEN);

        Parcel parcel = Parcel.obtain();
        new BottomSheetSavedState(AbsSavedState.EMPTY_STATE, behavior).writeToParcel(parcel, 0);
        // Rewinds to the start; without it createFromParcel would read from the end of the written
        // data.
        parcel.setDataPosition(0);
        BottomSheetSavedState read = BottomSheetSavedState.CREATOR.createFromParcel(parcel);
        // Recycled only after reading, since the Parcel's data is released to the pool.
        parcel.recycle();

        assertEquals(120, read.peekHeight);
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, read.state);
        assertFalse(read.fitToContents);
        assertTrue(read.hideable);
        assertTrue(read.skipCollapsed);
    }
}
