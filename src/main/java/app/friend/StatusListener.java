package app.friend;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

/**
 * Function2 that passes a status code and message to a GoodListUiTask on the UI thread. Kind 0 maps
 * to mode 0, and any other value to mode 1.
 */
public final class StatusListener extends Lambda implements Function2 {
    public final int kind;
    public final GoodFragment fragment;

    public StatusListener(GoodFragment footprintFragment, int kind) {
        super(2);
        this.kind = kind;
        this.fragment = footprintFragment;
    }

    @Override
    public Object invoke(Object i, Object str) {

            int kind = this.kind;
            // These casts are outside the try. The code is truncated by intValue, and the message
            // may be null.
            int intValue = ((Number) i).intValue();
            String str2 = (String) str;

            switch (kind) {
                case 0 -> {
                    GoodFragment fragment = this.fragment;
                    try {
                        // Any exception from L() or runOnUiThread is swallowed, and the status is
                        // dropped.
                        fragment.requireActivity().runOnUiThread(new GoodListUiTask(fragment, intValue, str2, 0));
                    } catch (Exception e2) {
                    }
                    return Unit.INSTANCE;
                }
                default -> {
                    GoodFragment fragment = this.fragment;
                    try {
                        fragment.requireActivity().runOnUiThread(new GoodListUiTask(fragment, intValue, str2, 1));
                    } catch (Exception e2) {
                    }
                    return Unit.INSTANCE;
                }
            }
        }

}
