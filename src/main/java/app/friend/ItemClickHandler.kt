/*
 * Handles taps on a row of GoodFragment's list. Mode 0 opens the profile of the row's user. Any
 * other mode shows the progress overlay and posts that user's uid to the GoodCancel endpoint of
 * the current account.
 */
package app.friend

import android.view.View
import app.list.ItemListAdapter
import app.model.GoodData
import com.evvolin.app.handler.ChatAdapterListener
import app.core.AppHelper
import app.profileview.ProfileViewFragment
import com.evvolin.app.util.AccountStore
import com.evvolin.app.presentation.view.activity.MainActivity
import okhttp3.FormBody

class ItemClickHandler(
    private val adapter: ItemListAdapter,
    private val data: GoodData,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                // The adapter's listener must hold a GoodFragment; with any other fragment this
                // cast throws.
                val fragment = adapter.listener.fragment as GoodFragment
                (fragment.activity as MainActivity).showFragment(
                    ProfileViewFragment.newInstance(data.uid, "Search")
                )
            }
            else -> {
                val userId = data.uid
                val fragment = adapter.listener.fragment as GoodFragment
                (fragment.activity as MainActivity).showProgressOverlay()
                val hostActivity = fragment.requireActivity()
                // Both callbacks are built with 1 here, while the list load in GoodFragment uses
                // 0.
                AppHelper(
                    hostActivity,
                    JsonResponseListener(fragment, 1),
                    StatusListener(fragment, 1)
                ).postForm(
                    FormBody.Builder().apply {
                        add("tui", userId.toString())
                    },
                    String.format(
                        "https://service.example/App/ProfileView/%s/GoodCancel",
                        AccountStore[hostActivity].userId
                    )
                )
            }
        }
    }
}
