/*
 * Holds a bottom sheet's peek height, state and three flags across state saving. It takes them
 * either as a snapshot from a BottomSheetBehavior or back from a Parcel.
 */
package app.sheet;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetSavedState extends androidx.customview.view.AbsSavedState {

   /**
    * Exposed as CREATOR, the field the Parcelable contract reads to rebuild instances.
    */
   public static final Parcelable.Creator<BottomSheetSavedState> CREATOR = new SavedStateCreator(5);
   public final boolean fitToContents;
   public final boolean hideable;
   public final int peekHeight;
   public final boolean skipCollapsed;
   public final int state;


   public BottomSheetSavedState(Parcel parcel, ClassLoader loader) {
      super(parcel, loader);
      // Reads fields in the order writeToParcel writes them after the super state: peek height,
      // state, fit-to-contents, hideable, skip-collapsed. Changing the order on one side alone
      // shifts every later value.
      this.peekHeight = parcel.readInt();
      this.state = parcel.readInt();
      boolean flag;
      // Only 1 reads as true; 0 or any other stored int gives false.
      if(parcel.readInt() == 1) {
         flag = true;
      } else {
         flag = false;
      }

      this.fitToContents = flag;
      if(parcel.readInt() == 1) {
         flag = true;
      } else {
         flag = false;
      }

      this.hideable = flag;
      if(parcel.readInt() == 1) {
         flag = true;
      } else {
         flag = false;
      }

      this.skipCollapsed = flag;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      super.writeToParcel(parcel, flags);
      parcel.writeInt(this.peekHeight);
      parcel.writeInt(this.state);
      // Each flag is written as an int 1 or 0, the form the parcel constructor expects.
      byte value;
      if(this.fitToContents) {
         value = 1;
      } else {
         value = 0;
      }

      parcel.writeInt(value);
      if(this.hideable) {
         value = 1;
      } else {
         value = 0;
      }

      parcel.writeInt(value);
      if(this.skipCollapsed) {
         value = 1;
      } else {
         value = 0;
      }

      parcel.writeInt(value);
   }

   public BottomSheetSavedState(AbsSavedState superState, BottomSheetBehavior behavior) {
      super(superState);
      this.peekHeight = behavior.getPeekHeight();
      this.state = behavior.getState();
      this.fitToContents = behavior.isFitToContents();
      this.hideable = behavior.isHideable();
      this.skipCollapsed = behavior.getSkipCollapsed();
   }
}
