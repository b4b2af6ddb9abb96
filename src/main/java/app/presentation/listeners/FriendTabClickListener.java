package app.presentation.listeners;

import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import app.friendsearch.FriendFragment;
import app.friendsearch.FriendSearchFragment;

import com.evvolin.app.presentation.view.activity.MainActivity;

// The action index picks which friend tab behaviour runs on click.
public final class FriendTabClickListener implements View.OnClickListener {
    public final int action;
    public final MainActivity activity;
    public final Ref.BooleanRef friendScreen;

    /**
     * friendScreen.element is a flag shared between listeners. Action 0 reads it, and the other actions
     * write it.
     */
    public FriendTabClickListener(MainActivity mainActivity, Ref.BooleanRef booleanRef, int i) {
        this.action = i;
        this.activity = mainActivity;
        this.friendScreen = booleanRef;
    }

    @Override
    public final void onClick(View view) {
        Ref.BooleanRef booleanRef = this.friendScreen;
        MainActivity mainActivity = this.activity;
        switch (this.action) {
            // Action 0 reopens the friend screen chosen last: the search screen when the flag is
            // set, the plain list otherwise.
            case 0:
                int i = MainActivity.NO_REQUEST_CODE;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                Intrinsics.checkNotNullParameter(booleanRef, "$friendScreen");
                mainActivity.selectTab(view.getId());
                mainActivity.showFragment(!booleanRef.element ? new FriendFragment() : new FriendSearchFragment());
                return;
            // Action 1 shows search and sets the flag, so action 0 later returns to search. Any
            // other index shows the list and clears the flag.
            case 1:
                int i2 = MainActivity.NO_REQUEST_CODE;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                Intrinsics.checkNotNullParameter(booleanRef, "$friendScreen");
                mainActivity.updateIconSelection(view.getId());
                mainActivity.showFragment(new FriendSearchFragment());
                booleanRef.element = true;
                return;
            default:
                int i3 = MainActivity.NO_REQUEST_CODE;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                Intrinsics.checkNotNullParameter(booleanRef, "$friendScreen");
                mainActivity.updateIconSelection(view.getId());
                mainActivity.showFragment(new FriendFragment());
                booleanRef.element = false;
                return;
        }
    }
}
