package app.friend

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.core.AppHelper
import app.list.ItemListAdapter
import com.evvolin.app.handler.ChatAdapterListener
import com.evvolin.app.decoration.GridSpacingDecoration
import com.evvolin.app.util.AccountStore
import com.evvolin.app.callback.RefreshListener
import com.evvolin.app.R
import com.evvolin.app.presentation.view.activity.MainActivity
import fragment.BaseCacheFragment
import okhttp3.FormBody

class GoodFragment : BaseCacheFragment() {

    /**
     * This is assigned in onCreateView. GoodListResultTask reads it, so reading it before onCreateView runs throws.
     */
    lateinit var goodAdapter: ItemListAdapter
    val viewCache = mutableMapOf<Int, View>()
    /**
     * This stays true from the start of loadGoods until a result or failure task clears it.
     */
    var loading = false

    override fun onResume() {
        super.onResume()
        (activity as MainActivity).loadMyPage()
    }

    // ビューが生成された
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // リストの取得とツールバーの設定
        loadGoods()
        setupToolbar()
    }

    // キャッシュをクリアする
    override fun clearViewCache() {
        viewCache.clear()
    }

    override fun setupToolbar() {
        (activity as MainActivity).run {
            setToolbarControls(true, false)
            setToolbarTitle("あとで送る")
            hideNavIcons()
            AccountStore.selectBottomNav(
                findViewById<ConstraintLayout>(R.id.main_cl_bottom)!!,
                R.id.main_anv_bottom
            )
        }
    }

    /**
     * Only found views are stored. A lookup that misses, or runs while the view is null, is tried again
     * next time.
     */
    fun findCachedView(viewId: Int): View? {
        return viewCache[viewId] ?: run {
            val v = view?.findViewById<View>(viewId)
            if (v != null) viewCache[viewId] = v
            v
        }
    }

    fun loadGoods() {
        // Overlapping list requests are ignored until the current one finishes.
        if (loading) return
        loading = true
        
        // 最初にSwipeRefreshLayoutを見つけて、refreshing 状態を true にする
         val swipeRefresh = findCachedView(R.id.swipe_refresh_layout) as SwipeRefreshLayout
         // The spinner is set only when it is not already showing.
         if (!swipeRefresh.isRefreshing) {
             swipeRefresh.setRefreshing(true)
         }

        val hostActivity = requireActivity()
        // Mode 0 sends the reply to the list branch of GoodListResultTask. The form field "type"
        // is "1", and the path carries the signed-in account id.
        AppHelper(
            hostActivity,
            JsonResponseListener(this, 0),
            StatusListener(this, 0)
        ).postForm(
            FormBody.Builder().apply { add("type", "1") },
            String.format("https://service.example/App/GoodList/%s/", AccountStore[hostActivity].userId)
        )
    }

    fun stopRefreshing() {
        val swipeRefresh = findCachedView(R.id.swipe_refresh_layout) as SwipeRefreshLayout
        // The spinner is cleared only when it is showing.
        if (swipeRefresh.isRefreshing) {
            swipeRefresh.setRefreshing(false)
        }
    }

    // フラグメントが生成された
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // レイアウトを読み込み、レイアウト項目のリストを取得する
        val view = inflater.inflate(R.layout.fragment_good_list, container, false) as SwipeRefreshLayout
        val recyclerView = view.findViewById<RecyclerView>(R.id.swipe_rv_list)!!

        // RecyclerViewにアダプタを設定する
        goodAdapter = ItemListAdapter(requireContext(), 1).apply {
            // ItemClickHandler casts this listener and its owner back to GoodFragment, so both
            // types must stay as they are.
            listener = ChatAdapterListener(this@GoodFragment)
        }

        recyclerView.apply {
            adapter = goodAdapter
            GridSpacingDecoration.spacing = requireContext().resources.getDimensionPixelSize(R.dimen.grid_spacing)
            addItemDecoration(GridSpacingDecoration())
            setHasFixedSize(true)
            layoutManager = GridLayoutManager(requireContext(), GridSpacingDecoration.spanCount)
        }

        // リストの更新
        view.setOnRefreshListener(RefreshListener(6, this))

        return view
    }

    /**
     * The cache is cleared after super.onDestroyView(), so stale views are never returned from findCachedView.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
