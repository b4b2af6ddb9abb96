package app.friend;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

import kotlin.jvm.internal.Lambda;

/**
 * Function1 that passes a JSON result to a JsonResultTask on the UI thread. Kind 0, 1 or any
 * other value maps to task mode 0, 1 or 2.
 */
public final class JsonResponseHandler extends Lambda implements Function1 {
    public final int kind;
    public final FootprintFragment fragment;

    public JsonResponseHandler(FootprintFragment fragment, int kind) {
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
                        // result is dropped without notice.
                        fragment.requireActivity().runOnUiThread(new JsonResultTask(response, fragment, 0));
                    } catch (Exception ignored) {
                    }
                    // Always returns Unit.INSTANCE, so callers see no failure.
                    return Unit.INSTANCE;
                }
                case 1 -> {
                    try {
                        fragment.requireActivity().runOnUiThread(new JsonResultTask(response, fragment, 1));
                    } catch (Exception ignored) {
                    }
                    return Unit.INSTANCE;
                }
                default -> {
                    try {
                        fragment.requireActivity().runOnUiThread(new JsonResultTask(response, fragment, 2));
                    } catch (Exception ignored) {
                    }
                    return Unit.INSTANCE;
                }
            }
        }

}
