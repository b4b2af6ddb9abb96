package com.evvolin.app.handler

import android.view.View
import androidx.fragment.app.Fragment
import app.chat.ChatFragment
import app.model.ChatData
import com.evvolin.app.presentation.view.activity.MainActivity
import app.profileview.ProfileViewFragment

/**
 * Set as an adapter's listener so that its row listeners reach the screen that owns the list.
 */
class ChatAdapterListener(@JvmField val fragment: Fragment) {

    /**
     * A tap on the partner's avatar in the chat thread opens the partner's profile. The row holds
     * no uid, so the partner is the uid the chat screen was opened for.
     */
    fun onItemClick(view: View, chatData: ChatData) {
        if (fragment is ChatFragment) {
            (fragment.requireActivity() as MainActivity)
                .showFragment(ProfileViewFragment.newInstance(ChatFragment.uid, "Chat"))
        }
    }
}
