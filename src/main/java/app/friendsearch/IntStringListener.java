/*
 * Adapts a two-argument Kotlin callback for FriendFragment. The code is unboxed through Number and
 * the message is cast to String, then both are posted to the activity's UI thread inside a
 * FriendFragmentTask; the call always returns Unit.
 */
package app.friendsearch;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Forwards an int and a String to FriendFragmentTask on the UI thread. Kind 0 and 1 pass
 * through, and any other value becomes 2.
 */
public final class IntStringListener extends Lambda implements Function2 {
    // Selects which of the callbacks this instance runs.
    public final int kind;
    public final FriendFragment fragment;

    public IntStringListener(FriendFragment fragment, int kind) {
        // The Lambda base records arity 2.
        super(2);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object code, Object message) {
        // This unboxing sits outside the try blocks, so a null or non-Number code throws to the
        // caller.
        int errorCode = ((Number) code).intValue();
        String errorMessage = (String) message;
        switch (this.kind) {
            case 0:
                try {
                    // If the fragment is detached, requireActivity throws and the catch silently
                    // drops the task.
                    fragment.requireActivity().runOnUiThread(new FriendFragmentTask(fragment, errorCode, errorMessage, 0));
                    break;
                } catch (Exception ignored) {
                    break;
                }
            case 1:
                try {
                    fragment.requireActivity().runOnUiThread(new FriendFragmentTask(fragment, errorCode, errorMessage, 1));
                    break;
                } catch (Exception ignored) {
                    break;
                }
            default:
                try {
                    fragment.requireActivity().runOnUiThread(new FriendFragmentTask(fragment, errorCode, errorMessage, 2));
                    break;
                } catch (Exception ignored) {
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
