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

    public JsonResponseHandler(FootprintFragment footprintFragment, int kind) {
        super(1);
        this.kind = kind;
        this.fragment = footprintFragment;
    }

    @Override
    public Object invoke(Object obj) {

            int kind = this.kind;
            // The cast is outside the try, so an argument that is not a JSONObject still throws.
            JSONObject jSONObject = (JSONObject) obj;

            switch (kind) {
                case 0 -> {
                    FootprintFragment fragment = this.fragment;
                    try {
                        // Any exception from L() or runOnUiThread is swallowed, and the result is
                        // dropped without notice.
                        fragment.requireActivity().runOnUiThread(new JsonResultTask(jSONObject, fragment, 0));
                    } catch (Exception e2) {
                    }
                    // Always returns Unit.INSTANCE, so callers see no failure.
                    return Unit.INSTANCE;
                }
                case 1 -> {
                    FootprintFragment fragment = this.fragment;
                    try {
                        fragment.requireActivity().runOnUiThread(new JsonResultTask(jSONObject, fragment, 1));
                    } catch (Exception e2) {
                    }
                    return Unit.INSTANCE;
                }
                default -> {
                    FootprintFragment fragment = this.fragment;
                    try {
                        fragment.requireActivity().runOnUiThread(new JsonResultTask(jSONObject, fragment, 2));
                    } catch (Exception e2) {
                    }
                    return Unit.INSTANCE;
                }
            }
        }

}
