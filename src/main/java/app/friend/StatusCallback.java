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

    public StatusCallback(FootprintFragment fragment, int kind) {
        super(2);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object code, Object message) {

            // These casts are outside the try. The first argument must be a Number and is
            // truncated by intValue, e.g. 2.9 becomes 2. The second must be a String or null.
            int errorCode = ((Number) code).intValue();
            String errorMessage = (String) message;

            switch (this.kind) {
                case 0 -> {
                    try {
                        // Any exception from requireActivity() or runOnUiThread is swallowed, and the
                        // status is dropped.
                        fragment.requireActivity().runOnUiThread(new UiUpdateTask(fragment, errorCode, errorMessage, 0));
                    } catch (Exception ignored) {
                    }
                    return Unit.INSTANCE;
                }
                case 1 -> {
                    try {
                        fragment.requireActivity().runOnUiThread(new UiUpdateTask(fragment, errorCode, errorMessage, 1));
                    } catch (Exception ignored) {
                    }
                    return Unit.INSTANCE;
                }
                default -> {
                    try {
                        fragment.requireActivity().runOnUiThread(new UiUpdateTask(fragment, errorCode, errorMessage, 2));
                    } catch (Exception ignored) {
                    }
                    return Unit.INSTANCE;
                }
            }
        }

}
