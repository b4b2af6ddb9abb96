package app.friend;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

import kotlin.jvm.internal.Lambda;

/**
 * Function1 that passes a JSON result to a GoodListResultTask on the UI thread. Kind 0 maps to task
 * mode 0, and any other value to mode 1.
 */
public final class JsonResponseListener extends Lambda implements Function1 {
    public final int kind;
    public final GoodFragment fragment;

    public JsonResponseListener(GoodFragment fragment, int kind) {
        super(1);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object result) {

            // The cast is outside the try, so an argument that is not a JSONObject still throws.
            JSONObject response = (JSONObject) result;

            switch (this.kind) {
                case 0 -> {
                    try {
                        // Any exception from requireActivity() or runOnUiThread is swallowed, and the
                        // result is dropped.
                        fragment.requireActivity().runOnUiThread(new GoodListResultTask(response, fragment, 0));
                    } catch (Exception ignored) {
                    }
                    return Unit.INSTANCE;
                }
                default -> {
                    try {
                        fragment.requireActivity().runOnUiThread(new GoodListResultTask(response, fragment, 1));
                    } catch (Exception ignored) {
                    }
                    return Unit.INSTANCE;
                }
            }
        }

}
