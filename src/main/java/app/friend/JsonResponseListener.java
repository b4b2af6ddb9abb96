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

    public JsonResponseListener(GoodFragment footprintFragment, int kind) {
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
                    GoodFragment fragment = this.fragment;
                    try {
                        // Any exception from L() or runOnUiThread is swallowed, and the result is
                        // dropped.
                        fragment.requireActivity().runOnUiThread(new GoodListResultTask(jSONObject, fragment, 0));
                    } catch (Exception e2) {
                    }
                    return Unit.INSTANCE;
                }
                default -> {
                    GoodFragment fragment = this.fragment;
                    try {
                        fragment.requireActivity().runOnUiThread(new GoodListResultTask(jSONObject, fragment, 1));
                    } catch (Exception e2) {
                    }
                    return Unit.INSTANCE;
                }
            }
        }

}
