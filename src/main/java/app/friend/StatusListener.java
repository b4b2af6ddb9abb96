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

    public StatusListener(GoodFragment fragment, int kind) {
        super(2);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object code, Object message) {

            // These casts are outside the try. The code is truncated by intValue, and the message
            // may be null.
            int errorCode = ((Number) code).intValue();
            String errorMessage = (String) message;

            switch (this.kind) {
                case 0 -> {
                    try {
                        // Any exception from requireActivity() or runOnUiThread is swallowed, and the
                        // status is dropped.
                        fragment.requireActivity().runOnUiThread(new GoodListUiTask(fragment, errorCode, errorMessage, 0));
                    } catch (Exception ignored) {
                    }
                    return Unit.INSTANCE;
                }
                default -> {
                    try {
                        fragment.requireActivity().runOnUiThread(new GoodListUiTask(fragment, errorCode, errorMessage, 1));
                    } catch (Exception ignored) {
                    }
                    return Unit.INSTANCE;
                }
            }
        }

}
