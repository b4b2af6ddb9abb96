/*
 * Click handler for rows in several MultiViewAdapter lists, where mode decides how the item at the
 * stored position is read and where the tap leads. Mode 0 treats the row as a chat entry: it
 * zeroes the new-message count, refreshes the row and opens a ChatFragment for that uid. Mode 1
 * opens a footprint user's profile. Mode 2 and every other mode read a FriendData and either open
 * the profile or give its fadurl to an ACTION_VIEW intent. Each mode casts the adapter's listener
 * fragment to the type it expects, so a listener must be built with the mode that matches its
 * list.
 */
package app.chat2

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.chat.ChatFragment
import app.chat.MultiViewAdapter
import app.friend.FootprintFragment
import app.friendsearch.FriendFragment
import app.friendsearch.FriendSearchFragment
import app.model.ChatListData
import app.model.FootprintData
import app.model.FriendData
import app.profileview.ProfileViewFragment
import com.evvolin.app.R
import com.evvolin.app.presentation.view.activity.MainActivity
import androidx.recyclerview.widget.RecyclerView

/**
 * position is fixed when the listener is created and is used as it is at tap time to index
 * adapter.items.
 */
class ChatRowClickListener(
    private val owner: RecyclerView.Adapter<*>,
    private val position: Int,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                // default click on chat item: open the chat thread
                val adapter = owner as MultiViewAdapter
                val listener = adapter.listener

                val item = adapter.items[position] as ChatListData
                // The count is zeroed before the notification, so the rebound row is drawn with a
                // count of 0.
                item.newMsg = 0

                try {
                    // This notifies the companion chat list adapter, which is the same object as
                    // adapter only when the row belongs to the chat list. If notifyItemChanged
                    // throws, a full redraw is used.
                    ChatListFragment.chatlistAdapter.notifyItemChanged(position)
                } catch (e: Exception) {
                    ChatListFragment.chatlistAdapter.notifyDataSetChanged()
                }

                val fragment = listener.fragment as ChatListFragment
                val activity = fragment.activity as MainActivity
                val uid = item.uid
                val chatFragment = ChatFragment()
                val bundle = Bundle()
                // ChatFragment receives the user id in its arguments under the key "uid".
                bundle.putInt("uid", uid)
                chatFragment.arguments = bundle
                activity.showFragment(chatFragment)
                (activity.findCachedView(R.id.main_toolbar_chat_active) as TextView)
                    .visibility = View.INVISIBLE
            }
            1 -> {
                val adapter = owner as MultiViewAdapter
                val listener = adapter.listener
                val item = adapter.items[position] as FootprintData
                val fragment = listener.fragment as FootprintFragment
                val activity = fragment.activity as MainActivity
                activity.showFragment(
                    ProfileViewFragment.newInstance(item.uid, "FootMark")
                )
            }
            2 -> {
                val adapter = owner as MultiViewAdapter
                val listener = adapter.listener
                val item = adapter.items[position] as FriendData
                val length = item.fadurl.length
                val fragment = listener.fragment as FriendFragment
                // An empty fadurl, or the literal text "null", opens the in-app profile tagged
                // "Search". Any other value is parsed as a URI and handed to whichever activity
                // handles ACTION_VIEW.
                if (length == 0 || item.fadurl == "null") {
                    val activity = fragment.activity as MainActivity
                    activity.showFragment(ProfileViewFragment.newInstance(item.uid, "Search"))
                } else {
                    val uri = Uri.parse(item.fadurl)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    fragment.requireActivity().startActivity(intent)
                }
            }
            else -> {
                // Same flow as mode 2, except the listener's fragment must be a
                // FriendSearchFragment.
                val adapter = owner as MultiViewAdapter
                val listener = adapter.listener
                val item = adapter.items[position] as FriendData
                val length = item.fadurl.length
                val fragment = listener.fragment as FriendSearchFragment
                if (length == 0 || item.fadurl == "null") {
                    val activity = fragment.activity as MainActivity
                    activity.showFragment(ProfileViewFragment.newInstance(item.uid, "Search"))
                } else {
                    val uri = Uri.parse(item.fadurl)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    fragment.requireActivity().startActivity(intent)
                }
            }
        }
    }
}
