/*
 * Shows the chat partner list in a one-column grid inside a swipe-to-refresh layout and fills it
 * with a form POST. onCreateView builds the adapter and publishes it through the companion
 * property that the other chat2 classes read. onViewCreated then runs setupToolbar, which
 * configures MainActivity's toolbar and nav bar and calls loadChats. loadChats empties the list,
 * raises the loading flag and the spinner, and starts the request with callbacks built for mode 2.
 * The default branches of ChatResponseTask and FragmentRefreshTask later clear the flag and stop
 * the spinner.
 */
package app.chat2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.chat.MultiViewAdapter
import app.core.AppHelper
import okhttp3.FormBody
import com.evvolin.app.R
import com.evvolin.app.presentation.view.activity.MainActivity
import com.evvolin.app.callback.RefreshListener
import fragment.BaseCacheFragment
import com.evvolin.app.util.AccountStore
import com.evvolin.app.decoration.GridSpacingDecoration
import com.evvolin.app.handler.ChatAdapterListener

/**
 * チャット
 */
class ChatListFragment : BaseCacheFragment() {
    /**
     * リフレッシュ中フラグ
     */
    var loading: Boolean = false

    /**
     * リストの初期化をする
     *
     * @param inflater           インフレーター
     * @param container          親ビューのグループ
     * @return 表示するビュー
     */
    public override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The inflated root is cast straight to SwipeRefreshLayout, so the layout's root element
        // must be one or the cast throws.
        val swipeRefresh = inflater
            .inflate(R.layout.fragment_recyclerview, container, false) as SwipeRefreshLayout
        val recyclerView = swipeRefresh
            .findViewById<RecyclerView>(R.id.fragment_recyclerview_recyclerview)!!

        val chatAdapter = MultiViewAdapter(this.requireContext(), 1)
        // The adapter lives in a companion lateinit that ChatResponseTask and ChatRowClickListener
        // read. It must be assigned here before any load or click. Reading it before onCreateView runs throws
        // UninitializedPropertyAccessException.
        ChatListFragment.chatlistAdapter = chatAdapter
        ChatListFragment.chatlistAdapter.listener = ChatAdapterListener(this)
        recyclerView.setAdapter(ChatListFragment.chatlistAdapter)

        // The gap is assigned on GridSpacingDecoration itself rather than on the instance added
        // below, so it is a shared value and not per-list state.
        GridSpacingDecoration.spacing =
            this.requireContext().getResources().getDimensionPixelSize(R.dimen.grid_s_gap)
        recyclerView.addItemDecoration(GridSpacingDecoration())
        recyclerView.setHasFixedSize(true)

        // A span count of 1 makes the grid a single column.
        val layoutManager = GridLayoutManager(this.requireContext(), 1)
        recyclerView.setLayoutManager(layoutManager)

        swipeRefresh.setOnRefreshListener(RefreshListener(4, this))
        return swipeRefresh
    }

    /**
     * Called immediately after [onCreateView]
     * has returned, but before any saved state has been restored in to the view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupToolbar()
    }

    override fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * ツールバーの初期化
     */
    override fun setupToolbar() {
        val activity = this.activity as MainActivity
        activity.setToolbarControls(false, false)
        activity.setToolbarTitle("チャット")
        activity.showNavIcons()
        activity.loadMyPage()
        val navBar = activity.findViewById<ConstraintLayout>(R.id.nav_bar)
        AccountStore.highlightNavItem(navBar!!, R.id.nav_chat)
        // setupToolbar runs from every onViewCreated, so each time the view is recreated the list
        // is reloaded from the server.
        loadChats()
    }

    private val viewCache = mutableMapOf<Int, View>()

    /**
     * Callers cast this to a non-null SwipeRefreshLayout, so loadChats and hideRefreshing need the
     * fragment's view to exist when they run.
     */
    private val swipeLayoutView: View?
        get() {
            return findCachedView(R.id.fragment_recyclerview_swipelayout)
        }

    /**
     * getOrPut caches only successful lookups: when there is no view or no match, the non-local
     * return gives null without storing anything, so a miss is retried on the next call. A hit is
     * reused until clearViewCache empties the map.
     */
    fun findCachedView(viewId: Int): View? {
        return viewCache.getOrPut(viewId) {
            view?.findViewById<View>(viewId) ?: return null
        }
    }

    override fun onResume() {
        super.onResume()
    }

    fun loadChats() {
        // The list is cleared before the loading check, so a second call during a running request
        // still empties it, and that request's response then refills it from position 0.
        ChatListFragment.chatlistAdapter.items.clear()
        ChatListFragment.chatlistAdapter.notifyDataSetChanged()
        // The flag stops overlapping requests. Only the response or error task resets it, so if
        // neither runs, later calls just clear the list and never fetch.
        if (!this.loading) {
            this.loading = true

            if (!(this.swipeLayoutView as SwipeRefreshLayout).isRefreshing) {
                (this.swipeLayoutView as SwipeRefreshLayout).setRefreshing(true)
            }

            val activity = this.requireActivity()
            val appHelper = AppHelper(
                activity,
                CompleteCallback(this, 2),
                ErrorCallback(this, 2)
            )
            val form = FormBody.Builder()
            form.add("type", "0")

            // The signed-in user's id from AccountStore is placed in the request path through %s.
            val userId =
                AccountStore[activity].userId
            val url = String.format(
                "https://api.example/App/ChatPartners/%s",
                userId
            )

            appHelper.postForm(form, url)
        }
    }

    /**
     * 通信が終了したのでリフレッシュのくるくるを止める
     */
    fun hideRefreshing() {
        // The spinner is stopped only if it is still spinning.
        if ((this.swipeLayoutView as SwipeRefreshLayout).isRefreshing) {
            (this.swipeLayoutView as SwipeRefreshLayout).setRefreshing(false)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Emptying the cache after super.onDestroyView() makes later lookups search the view again instead of
        // returning previously cached views.
        clearViewCache()
    }

    companion object {
        /**
         * チャットリストのアダプタ
         */
        lateinit var chatlistAdapter: MultiViewAdapter
    }
}
