/*
 * A one-argument Kotlin callback that takes a JSONObject response and posts a BlockResponseTask to
 * the owner's activity UI thread. The task carries the response, the fragment and a tag that is 0
 * for kind 0 and 1 for any other kind.
 */
package app.list;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

public final class JsonResponseHandler extends Lambda implements Function1 {

   public final int kind;
   public final BlockListFragment owner;


   public JsonResponseHandler(BlockListFragment owner, int kind) {
      super(1);
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final Object invoke(Object result) {
      // The cast runs outside the try, so a result of another type throws ClassCastException to
      // the caller.
      JSONObject response = (JSONObject)result;
      switch(this.kind) {
      case 0: {
         try {
            owner.requireActivity().runOnUiThread(new BlockResponseTask(response, owner, 0));
         } catch (Exception ignored) {
            // Failures while posting to the UI thread are ignored.
         }

         return Unit.INSTANCE;
      }
      default: {
         try {
            owner.requireActivity().runOnUiThread(new BlockResponseTask(response, owner, 1));
         } catch (Exception ignored) {
            // Failures while posting to the UI thread are ignored.
         }

         return Unit.INSTANCE;
      }
      }
   }
}
