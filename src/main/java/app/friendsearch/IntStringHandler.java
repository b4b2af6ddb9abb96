package app.friendsearch;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Forwards an int and a String to UiRefreshTask on the UI thread. classId 0 and 1 pass through,
 * and any other value becomes 2.
 */
public final class IntStringHandler extends Lambda implements Function2 {
    // Selects which of the merged callbacks this instance runs.
    public final int classId;
    public final FriendSearchFragment this$0;

    public IntStringHandler(FriendSearchFragment friendSearchFragment, int i) {
        super(2);
        this.classId = i;
        this.this$0 = friendSearchFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // These casts run outside the try. A first argument that is not a Number fails in the
        // caller.
        int intValue = ((Number) obj).intValue();
        String str = (String) obj2;
        FriendSearchFragment friendSearchFragment;
        switch (this.classId) {
            case 0:
                friendSearchFragment = this.this$0;
                try {
                    // A detached fragment makes requireActivity throw. The update is then skipped
                    // and Unit is still returned.
                    friendSearchFragment.requireActivity().runOnUiThread(new UiRefreshTask(friendSearchFragment, intValue, str, 0));
                    break;
                } catch (Exception unused) {
                    break;
                }
            case 1:
                friendSearchFragment = this.this$0;
                try {
                    friendSearchFragment.requireActivity().runOnUiThread(new UiRefreshTask(friendSearchFragment, intValue, str, 1));
                    break;
                } catch (Exception unused2) {
                    break;
                }
            default:
                friendSearchFragment = this.this$0;
                try {
                    friendSearchFragment.requireActivity().runOnUiThread(new UiRefreshTask(friendSearchFragment, intValue, str, 2));
                    break;
                } catch (Exception unused3) {
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
