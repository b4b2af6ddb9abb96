/*
 * Shows searched profiles in a three-column grid, loaded from the server one page at a time and
 * reloaded by swipe. onCreateView creates the request entity and the shared adapter, and
 * onViewCreated then applies saved search conditions before the first load. loadFriendList sends
 * at most one page request at a time. The mode-2 branches of FriendSearchResponseTask and
 * UiRefreshTask clear loading, stop the spinner and run any reload that reloadFriendList left
 * pending. Views are found through viewCache, which is emptied when the view is destroyed.
 */
package app.friendsearch

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.evvolin.app.R
import com.evvolin.app.callback.RefreshListener
import app.chat.MultiViewAdapter
import app.core.AppHelper
import com.evvolin.app.data.entity.FriendSearchEntity
import com.evvolin.app.decoration.GridSpacingDecoration
import fragment.BaseCacheFragment
import com.evvolin.app.handler.ChatAdapterListener
import app.list.LoadMoreScrollListener
import com.evvolin.app.presentation.view.activity.MainActivity
import com.evvolin.app.util.AccountStore
import org.json.JSONObject

/**
 * 友達検索画面のフラグメント。
 */
class FriendSearchFragment : BaseCacheFragment() {

    /**
     * Holds the request parameters and the lastTime paging cursor. It is created in onCreateView,
     * so it must exist before onViewCreated writes the saved conditions into it.
     */
    lateinit var friendSearchEntity: FriendSearchEntity
    /**
     * True from sending a page request until a mode-2 task finishes it, which blocks overlapping
     * requests.
     */
    var loading = false
    /**
     * Set when a page comes back empty or holds a record with uid 0. Only reloadFriendList clears
     * it.
     */
    var reachedEnd = false
    /** A reload asked for while a page loads; the response task runs it once that page is in. */
    var reloadPending = false
    val viewCache = mutableMapOf<Int, View>()

    override fun onSaveInstanceState(outState: Bundle) {
        // 保存する状態はない
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (findCachedView(R.id.friend_swipe_refresh_layout) as SwipeRefreshLayout).setOnRefreshListener(RefreshListener(7, this))
        val prefs = requireContext().getSharedPreferences(requireContext().packageName, Context.MODE_PRIVATE)
        val conditionJson = prefs.getString("KEY_SEARCH_CONDITION", "")!!
        // An empty string means no conditions were saved. Otherwise the JSON must hold all four
        // keys, because getString and getInt throw on a missing key.
        if(conditionJson.isNotEmpty()) {
            val conditionsJSON = JSONObject(conditionJson)
            friendSearchEntity.gender = conditionsJSON.getString("gender")
            friendSearchEntity.age_s = conditionsJSON.getInt("age_s")
            friendSearchEntity.age_e = conditionsJSON.getInt("age_e")
            friendSearchEntity.prefecture = conditionsJSON.getInt("prefecture")
        }
        setupToolbar()
        // Runs after the conditions are applied, so the first request already uses them.
        loadFriendList()
        (activity as MainActivity).requestNotificationPermission()
    }

    override fun clearViewCache() {
        viewCache.clear()
    }

    override fun setupToolbar() {
        (activity as MainActivity).setToolbarControls(false, true)
        (activity as MainActivity).setToolbarTitle("ともだち検索")
        (activity as MainActivity).showNavIcons()
        (activity as MainActivity).loadMyPage()
        // The !! throws if the fragment is not attached to an activity or the layout lacks
        // main_layout.
        val mainView = activity?.findViewById<ConstraintLayout>(R.id.main_layout)!!
        AccountStore.highlightButton(mainView, R.id.start_button)
    }

    fun findCachedView(viewId: Int): View? {
        // If the view is gone or the id is not found, the non-local return gives null without
        // storing an entry, so a later call looks again.
        return viewCache.getOrPut(viewId) { view?.findViewById(viewId) ?: return null }
    }

    /**
     * 友達リストをクリアして最初から再読み込みする。
     */
    fun reloadFriendList() {
        // The page in flight would land in the cleared list, so the reload waits for it.
        if (loading) {
            // Runs again from the finally block of the page response once loading is false.
            reloadPending = true
            return
        }
        reloadPending = false
        // An empty cursor makes the next request start from the first page.
        friendSearchEntity.lastTime = ""
        reachedEnd = false
        // The adapter is emptied before the load, so the first page fills it from position 0.
        friendSearchAdapter.items.clear()
        friendSearchAdapter.notifyDataSetChanged()
        loadFriendList()
    }

    /**
     * サーバーから友達一覧を取得する。後続ページは lastTime 条件で追加取得する。
     */
    fun loadFriendList() {
        // Skipped while a page is loading or after the end was reached, so scroll-triggered calls
        // can repeat freely.
        if (!loading && !reachedEnd) {
            loading = true
            // The sort is forced to "w" on every request, whatever the entity held before.
            friendSearchEntity.sort = "w"
            // A swipe already shows the spinner, so it is set only when not showing.
            if (!(findCachedView(R.id.friend_swipe_refresh_layout) as SwipeRefreshLayout).isRefreshing) {
                (findCachedView(R.id.friend_swipe_refresh_layout) as SwipeRefreshLayout).isRefreshing = true
            }
            AppHelper(requireActivity(), JsonResultHandler(this, 2), IntStringHandler(this, 2)).sendProfileList(friendSearchEntity)
        }
    }

    fun stopRefreshing() {
        // The view is gone when a reply comes after the user left the screen.
        if ((findCachedView(R.id.friend_swipe_refresh_layout) as SwipeRefreshLayout?)?.isRefreshing == true) {
            (findCachedView(R.id.friend_swipe_refresh_layout) as SwipeRefreshLayout).isRefreshing = false
        }
    }

    companion object {
        /**
         * A single adapter is shared through the class, and FriendSearchResponseTask reaches it
         * here. Each onCreateView replaces it.
         */
        lateinit var friendSearchAdapter: MultiViewAdapter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layout = inflater.inflate(R.layout.fragment_friend01, container, false)
        friendSearchEntity = FriendSearchEntity()
        friendSearchAdapter = MultiViewAdapter(requireContext(), 3)
        friendSearchAdapter.listener = ChatAdapterListener(this)
        (layout.findViewById<View>(R.id.friend_recycler_view) as RecyclerView).adapter = friendSearchAdapter
        (layout.findViewById<View>(R.id.friend_recycler_view) as RecyclerView).addItemDecoration(GridSpacingDecoration(requireContext().resources.getDimensionPixelSize(R.dimen.dp2)))
        (layout.findViewById<View>(R.id.friend_recycler_view) as RecyclerView).setHasFixedSize(true)
        // Three grid columns.
        val layoutManager = GridLayoutManager(requireContext(), 3)
        (layout.findViewById<View>(R.id.friend_recycler_view) as RecyclerView).layoutManager = layoutManager
        (layout.findViewById<View>(R.id.friend_recycler_view) as RecyclerView).addOnScrollListener(LoadMoreScrollListener(layoutManager, this, 1))
        return layout
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops views of the destroyed layout, so findCachedView looks them up again in a new one.
        clearViewCache()
    }
}
