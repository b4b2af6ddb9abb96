/*
 * Adapts a one-argument Kotlin callback for FriendSearchFragment. The result is cast to JSONObject
 * and posted to the activity's UI thread inside a FriendSearchResponseTask carrying the kind, and
 * Unit is returned in every branch.
 */
package app.friendsearch;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

/**
 * Forwards a JSONObject to FriendSearchResponseTask on the UI thread. Kind 0 and 1 pass
 * through, and any other value becomes 2.
 */
public final class JsonResultHandler extends Lambda implements Function1 {
    // Selects which of the callbacks this instance runs.
    public final int kind;
    public final FriendSearchFragment fragment;

    public JsonResultHandler(FriendSearchFragment fragment, int kind) {
        // Arity 1 matches the single-argument invoke.
        super(1);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object result) {
        switch (this.kind) {
            case 0:
                // The cast runs before the try, so a non-JSONObject result throws to the caller; a
                // null result passes through to the task.
                JSONObject blockResult = (JSONObject) result;
                try {
                    // A detached fragment makes requireActivity throw; the empty catch then drops
                    // the result without any UI update.
                    fragment.requireActivity().runOnUiThread(new FriendSearchResponseTask(blockResult, fragment, 0));
                } catch (Exception ignored) {
                }
                return Unit.INSTANCE;
            case 1:
                JSONObject reportResult = (JSONObject) result;
                try {
                    fragment.requireActivity().runOnUiThread(new FriendSearchResponseTask(reportResult, fragment, 1));
                } catch (Exception ignored) {
                }
                return Unit.INSTANCE;
            default:
                JSONObject listResult = (JSONObject) result;
                try {
                    fragment.requireActivity().runOnUiThread(new FriendSearchResponseTask(listResult, fragment, 2));
                } catch (Exception ignored) {
                }
                return Unit.INSTANCE;
        }
    }
}
