package app.friendsearch;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Forwards an int and a String to FriendFragmentTask on the UI thread. classId 0 and 1 pass
 * through, and any other value becomes 2.
 */
public final class IntStringListener extends Lambda implements Function2 {
    // Selects which of the merged callbacks this instance runs.
    public final int classId;
    public final FriendFragment this$0;

    public IntStringListener(FriendFragment friendFragment, int i) {
        super(2);
        this.classId = i;
        this.this$0 = friendFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // These casts are not inside a try. A wrong argument type fails in the caller.
        int intValue = ((Number) obj).intValue();
        String str = (String) obj2;
        FriendFragment friendFragment;
        switch (this.classId) {
            case 0:
                friendFragment = this.this$0;
                try {
                    // A detached fragment makes requireActivity throw. The task is then skipped
                    // without notice.
                    friendFragment.requireActivity().runOnUiThread(new FriendFragmentTask(friendFragment, intValue, str, 0));
                    break;
                } catch (Exception unused) {
                    break;
                }
            case 1:
                friendFragment = this.this$0;
                try {
                    friendFragment.requireActivity().runOnUiThread(new FriendFragmentTask(friendFragment, intValue, str, 1));
                    break;
                } catch (Exception unused2) {
                    break;
                }
            default:
                friendFragment = this.this$0;
                try {
                    friendFragment.requireActivity().runOnUiThread(new FriendFragmentTask(friendFragment, intValue, str, 2));
                    break;
                } catch (Exception unused3) {
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
