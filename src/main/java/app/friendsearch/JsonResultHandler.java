package app.friendsearch;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

/**
 * Forwards a JSONObject to FriendSearchResponseTask on the UI thread. classId 0 and 1 pass
 * through, and any other value becomes 2.
 */
public final class JsonResultHandler extends Lambda implements Function1 {
    // Selects which of the merged callbacks this instance runs.
    public final int classId;
    public final FriendSearchFragment this$0;

    public JsonResultHandler(FriendSearchFragment friendSearchFragment, int i) {
        super(1);
        this.classId = i;
        this.this$0 = friendSearchFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                JSONObject jSONObject = (JSONObject) obj;
                try {
                    // requireActivity throws once the fragment is detached. The exception is
                    // swallowed, so a late response is silently dropped.
                    this.this$0.requireActivity().runOnUiThread(new FriendSearchResponseTask(jSONObject, this.this$0, 0));
                } catch (Exception unused) {
                }
                return Unit.INSTANCE;
            case 1:
                JSONObject jSONObject2 = (JSONObject) obj;
                try {
                    this.this$0.requireActivity().runOnUiThread(new FriendSearchResponseTask(jSONObject2, this.this$0, 1));
                } catch (Exception unused2) {
                }
                return Unit.INSTANCE;
            default:
                JSONObject jSONObject3 = (JSONObject) obj;
                try {
                    this.this$0.requireActivity().runOnUiThread(new FriendSearchResponseTask(jSONObject3, this.this$0, 2));
                } catch (Exception unused3) {
                }
                return Unit.INSTANCE;
        }
    }
}
