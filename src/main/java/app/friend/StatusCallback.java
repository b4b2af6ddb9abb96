package app.friend;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

/**
 * Function2 that passes a status code and message to a UiUpdateTask on the UI thread. Kind 0, 1
 * or any other value maps to task mode 0, 1 or 2.
 */
public final class StatusCallback extends Lambda implements Function2 {
    public final int kind;
    public final FootprintFragment fragment;

    public StatusCallback(FootprintFragment footprintFragment, int kind) {
        super(2);
        this.kind = kind;
        this.fragment = footprintFragment;
    }

    @Override
    public Object invoke(Object i, Object str) {

            int kind = this.kind;
            // These casts are outside the try. The first argument must be a Number and is
            // truncated by intValue, e.g. 2.9 becomes 2. The second must be a String or null.
            int intValue = ((Number) i).intValue();
            String str2 = (String) str;

            switch (kind) {
                case 0 -> {
                    FootprintFragment fragment = this.fragment;
                    try {
                        // Any exception from L() or runOnUiThread is swallowed, and the status is
                        // dropped.
                        fragment.requireActivity().runOnUiThread(new UiUpdateTask(fragment, intValue, str2, 0));
                    } catch (Exception e2) {
                    }
                    return Unit.INSTANCE;
                }
                case 1 -> {
                    FootprintFragment fragment = this.fragment;
                    try {
                        fragment.requireActivity().runOnUiThread(new UiUpdateTask(fragment, intValue, str2, 1));
                    } catch (Exception e2) {
                    }
                    return Unit.INSTANCE;
                }
                default -> {
                    FootprintFragment fragment = this.fragment;
                    try {
                        fragment.requireActivity().runOnUiThread(new UiUpdateTask(fragment, intValue, str2, 2));
                    } catch (Exception e2) {
                    }
                    return Unit.INSTANCE;
                }
            }
        }

}
