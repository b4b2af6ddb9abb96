/*
 * Switches MainActivity between its two friend screens and remembers the last one chosen in a
 * shared boolean flag. Action 1 shows the search screen and sets the flag. Any action other than 0
 * or 1 shows the friend list and clears it. Action 0 highlights its nav icon and reopens whichever
 * screen the flag names, creating a new fragment each time.
 */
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
    public FriendTabClickListener(MainActivity mainActivity, Ref.BooleanRef friendScreen, int action) {
        this.action = action;
        this.activity = mainActivity;
        this.friendScreen = friendScreen;
    }

    @Override
    public final void onClick(View view) {
        Ref.BooleanRef friendScreen = this.friendScreen;
        MainActivity mainActivity = this.activity;
        switch (this.action) {
            case 0:
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                Intrinsics.checkNotNullParameter(friendScreen, "$friendScreen");
                mainActivity.selectNavIcon(view.getId());
                // false gives a new FriendFragment and true a new FriendSearchFragment, so after
                // an action 1 click this reopens the search screen.
                mainActivity.showFragment(!friendScreen.element ? new FriendFragment() : new FriendSearchFragment());
                return;
            case 1:
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                Intrinsics.checkNotNullParameter(friendScreen, "$friendScreen");
                mainActivity.updateIconSelection(view.getId());
                mainActivity.showFragment(new FriendSearchFragment());
                // The flag is written only after the fragment is shown, and a later action 0 click
                // reads it.
                friendScreen.element = true;
                return;
            default:
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                Intrinsics.checkNotNullParameter(friendScreen, "$friendScreen");
                mainActivity.updateIconSelection(view.getId());
                mainActivity.showFragment(new FriendFragment());
                // Clearing the flag makes the next action 0 click return to the friend list.
                friendScreen.element = false;
                return;
        }
    }
}
