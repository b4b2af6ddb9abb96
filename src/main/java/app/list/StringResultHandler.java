/*
 * A two-argument Kotlin callback that receives a numeric code and a message. It passes both, with
 * the fragment, to a RefreshDoneTask run on the activity's UI thread, tagged 0 for kind 0 and 1
 * otherwise.
 */
package app.list;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

public final class StringResultHandler extends Lambda implements Function2 {

   public final int kind;
   public final BlockListFragment owner;


   public StringResultHandler(BlockListFragment owner, int kind) {
      super(2);
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final Object invoke(Object code, Object message) {
      // The code may be any Number and is narrowed to int; a null message passes the String cast
      // as null.
      int errorCode = ((Number)code).intValue();
      String errorMessage = (String)message;
      switch(this.kind) {
      case 0: {
         try {
            owner.requireActivity().runOnUiThread(new RefreshDoneTask(owner, errorCode, errorMessage, 0));
         } catch (Exception ignored) {
            // Failures while posting to the UI thread are ignored.
         }

         return Unit.INSTANCE;
      }
      default: {
         try {
            owner.requireActivity().runOnUiThread(new RefreshDoneTask(owner, errorCode, errorMessage, 1));
         } catch (Exception ignored) {
            // Failures while posting to the UI thread are ignored.
         }

         return Unit.INSTANCE;
      }
      }
   }
}
