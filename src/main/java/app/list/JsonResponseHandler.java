package app.list;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

/**
 * Passes a JSONObject result to BlockResponseTask on the UI thread; kind is forwarded as the
 * task's flag.
 */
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
      // The cast runs outside the try, so a non-JSONObject result throws to the caller instead of
      // being ignored.
      JSONObject response = (JSONObject)result;
      int kind = this.kind;
      switch(kind) {
      case 0: {
         BlockListFragment fragment = this.owner;

         try {
            fragment.requireActivity().runOnUiThread(new BlockResponseTask(response, fragment, 0));
         } catch (Exception ignored) {
            // Failures while posting to the UI thread are ignored.
         }

         // Unit is returned whether or not posting succeeded.
         return Unit.INSTANCE;
      }
      default: {
         BlockListFragment fragment = this.owner;

         try {
            fragment.requireActivity().runOnUiThread(new BlockResponseTask(response, fragment, 1));
         } catch (Exception ignored) {
            // Failures while posting to the UI thread are ignored.
         }

         return Unit.INSTANCE;
      }
      }
   }
}
