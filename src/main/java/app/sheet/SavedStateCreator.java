/*
 * Rebuilds BottomSheetSavedState objects from a Parcel for Android's Parcelable machinery. The
 * kind is stored but none of these methods reads it.
 */
package app.sheet;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel creator of BottomSheetSavedState (kind 5), reading with the given class loader.
 */
public final class SavedStateCreator implements Parcelable.ClassLoaderCreator {
   public final int kind;


   public SavedStateCreator(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object createFromParcel(Parcel parcel, ClassLoader loader) {
      return new BottomSheetSavedState(parcel, loader);
   }

   @Override
   public final Object createFromParcel(Parcel parcel) {
      return new BottomSheetSavedState(parcel, null);
   }

   @Override
   public final Object[] newArray(int size) {
      // The array is typed as BottomSheetSavedState[], so callers can cast the result to that
      // type.
      return new BottomSheetSavedState[size];
   }
}
