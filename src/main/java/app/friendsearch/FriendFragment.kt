/*
 * Shows a paged grid of friend search results. onCreateView creates the search entity and the
 * shared adapter, and onViewCreated then copies saved filter conditions into the entity and asks
 * for the first page. searchFriends sends one request at a time through AppHelper with mode-2
 * listeners. The mode-2 branches of FriendResponseTask and FriendFragmentTask clear isLoading,
 * stop the spinner and run any pending reload. lastTime is taken from each reply and sent with the
 * next request; reloadFriends clears it and the list to start over.
 */
package app.friendsearch

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.evvolin.app.handler.ChatAdapterListener
import app.chat.MultiViewAdapter
import com.evvolin.app.util.AccountStore
import app.core.AppHelper
import com.evvolin.app.callback.RefreshListener
import com.evvolin.app.decoration.GridSpacingDecoration
import app.list.LoadMoreScrollListener
import com.evvolin.app.R
import com.evvolin.app.data.entity.FriendSearchEntity
import com.evvolin.app.presentation.view.activity.MainActivity
import fragment.BaseCacheFragment
import org.json.JSONObject

class FriendFragment : BaseCacheFragment() {
    private val tag = "FriendFragment"
    /**
     * Set from the moment a request is sent until a mode-2 task handles the reply; while it is
     * true, searchFriends does nothing and reloadFriends defers.
     */
    var isLoading: Boolean = false
    /**
     * Set once a reply has no records or has a record with uid 0; only reloadFriends clears it.
     */
    var isLastPage: Boolean = false
    /** A reload asked for while a page loads; the response task runs it once that page is in. */
    var reloadPending = false
    /**
     * Created in onCreateView, so it must not be read before the view exists; it carries the
     * filters, sort and lastTime into each request.
     */
    lateinit var friendSearchEntity: FriendSearchEntity
    override fun onStart() {
        super.onStart()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d(tag,"onViewCreated")
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)!!.setOnRefreshListener(
            RefreshListener(8, this@FriendFragment)
        )

        val prefs: SharedPreferences = requireContext().getSharedPreferences(
            requireContext().packageName,
            Context.MODE_PRIVATE
        )

        // An empty default stands for no saved conditions, and the entity then keeps the values it
        // was built with.
        val conditions = prefs.getString("KEY_SEARCH_CONDITION", "")

        // Saved conditions must be JSON holding gender, age_s, age_e and prefecture; getString and
        // getInt throw JSONException on a missing key, and nothing here catches it.
        if (conditions!!.isNotEmpty()) {
            val conditionsJson = JSONObject(conditions)
            friendSearchEntity.gender = conditionsJson.getString("gender")

            friendSearchEntity.age_s = conditionsJson.getInt("age_s")
            friendSearchEntity.age_e = conditionsJson.getInt("age_e")
            friendSearchEntity.prefecture = conditionsJson.getInt("prefecture")
        }

        setupToolbar()

        // Runs after the conditions are copied in, so the first page already uses the saved
        // filters.
        searchFriends()

        (activity as MainActivity).requestNotificationPermission()
    }

    override fun setupToolbar() {
        (activity as MainActivity).setToolbarControls(false, true)
        (activity as MainActivity).setToolbarTitle("ともだち検索")
        (activity as MainActivity).showNavIcons()
        (activity as MainActivity).loadMyPage()

        // The !! throws if the fragment is detached or the activity has no mainLayout.
        val constraintLayout = activity?.findViewById<ConstraintLayout>(R.id.mainLayout)
        AccountStore.showViewInLayout(constraintLayout!!, R.id.buttonFilter)
    }

    fun reloadFriends() {
        // The page in flight would land in the cleared list, so the reload waits for it.
        if (isLoading) {
            reloadPending = true
            return
        }
        reloadPending = false
        // Clearing lastTime and isLastPage makes the next request start from the first page, and
        // the rows are removed before it is sent, so the new page is not appended to old ones.
        friendSearchEntity.lastTime = ""
        isLastPage = false
        friendListAdapter.items.clear()
        friendListAdapter.notifyDataSetChanged()
        Log.d(tag, "reload")
        searchFriends()
    }

    fun searchFriends() {

        Log.d(tag, "search")
        // Stops duplicate requests, for example a second scroll event while a page is loading, and
        // stops any request once the last page has arrived.
        if (isLoading || isLastPage) {
            return
        }

        isLoading = true
        // Every request goes out with sort set to "w", whatever value the entity held before.
        friendSearchEntity.sort = "w"
        // The spinner is also turned on for loads that did not start from a pull; stopRefreshing
        // turns it off once the reply is handled.
        if (!requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)!!.isRefreshing) {
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)!!.isRefreshing = true
        }

        Log.d(tag, "startRefreshing")

        val appHelper = AppHelper(
            requireActivity(),
            JsonResultListener(this, 2),
            IntStringListener(this, 2)
        )
        // Returns before the reply arrives; isLoading stays true until a mode-2 task resets it.
        appHelper.sendProfileList(friendSearchEntity)
    }

    fun stopRefreshing() {
        // The view is gone when a reply comes after the user left the screen.
        if (view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isRefreshing == true) {
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)!!.isRefreshing = false
        }
        Log.d(tag, "stoptRefreshing")

    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Log.d(tag,"onCreateView")
        val view = inflater.inflate(R.layout.fragment_friend, container, false)

        friendSearchEntity = FriendSearchEntity()
        // The adapter lives in the companion object, so each onCreateView replaces it, and
        // FriendResponseTask reaches it through FriendFragment.friendListAdapter.
        friendListAdapter = MultiViewAdapter(requireContext(), 4).apply {
            listener = ChatAdapterListener(this@FriendFragment)
        }
        view.findViewById<RecyclerView>(R.id.rv_friends)!!.adapter = friendListAdapter
        // grid spacing in pixels, read from a dimension resource
        GridSpacingDecoration.spacing = requireContext().resources.getDimensionPixelSize(R.dimen.grid_spacing)
        view.findViewById<RecyclerView>(R.id.rv_friends)!!.addItemDecoration(GridSpacingDecoration())
        view.findViewById<RecyclerView>(R.id.rv_friends)!!.setHasFixedSize(true)
        // The span count is read from GridSpacingDecoration, so the layout and the decoration use
        // the same value.
        val gridLayoutManager = GridLayoutManager(requireContext(), GridSpacingDecoration.spanCount)
        view.findViewById<RecyclerView>(R.id.rv_friends)!!.layoutManager = gridLayoutManager
        view.findViewById<RecyclerView>(R.id.rv_friends)!!.addOnScrollListener(
            LoadMoreScrollListener(gridLayoutManager, this@FriendFragment, 2)
        )
        return view
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        lateinit var friendListAdapter: MultiViewAdapter
    }
}
