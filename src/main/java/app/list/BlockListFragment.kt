/*
 * Shows the account's block list as a grid that pages in from the server, with pull-to-refresh,
 * swipe handling and an unblock action. loadBlockList posts a form built from blockListEntity.
 * BlockResponseTask and RefreshDoneTask then append rows, store the next lastTime and clear
 * loading, which lets the next page load and runs any reload held in reloadPending. resetBlockList
 * starts again from the first page, and unblockUser shows an overlay that the mode-1 paths of
 * those tasks dismiss.
 */
package app.list

import com.evvolin.app.handler.ChatAdapterListener
import com.evvolin.app.callback.RefreshListener
import com.evvolin.app.util.AccountStore
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.core.AppHelper
import com.evvolin.app.R
import com.evvolin.app.data.entity.BlockListEntity
import com.evvolin.app.presentation.view.activity.MainActivity
import fragment.BaseCacheFragment
import com.evvolin.app.decoration.GridSpacingDecoration
import kotlin.reflect.full.memberProperties
import okhttp3.FormBody

/**
 * ブロックリスト画面
 */
class BlockListFragment : BaseCacheFragment() {
    /**
     * True from the moment a page request is sent until BlockResponseTask or RefreshDoneTask
     * clears it; while true, loadBlockList does nothing and resetBlockList defers.
     */
    var loading: Boolean = false
    /**
     * Set when a page comes back empty or holds a row with uid 0; only resetBlockList clears it.
     */
    var allLoaded: Boolean = false
    /** A reload asked for while a page loads; the response task runs it once that page is in. */
    var reloadPending = false
    lateinit var blockListEntity: BlockListEntity
    lateinit var blockAdapter: ItemListAdapter


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(
            R.layout.fragment_block_list,
            container,
            false
        ) as SwipeRefreshLayout
        
        val recyclerView = root.findViewById<RecyclerView>(R.id.list_view)!!
        blockAdapter = ItemListAdapter(
            requireContext(),
            0
        )
        
        // FriendClickListener reaches this fragment back through the ChatAdapterListener set here.
        blockAdapter.listener = ChatAdapterListener(this)
        recyclerView.setAdapter(blockAdapter)
        // The spacing is set on the decoration class before the decoration is added, and the grid
        // takes its span count from the same class, so columns and gaps agree.
        GridSpacingDecoration.spacing = requireContext().resources.getDimensionPixelSize(R.dimen.grid_spacing)
        recyclerView.addItemDecoration(GridSpacingDecoration())
        recyclerView.setHasFixedSize(true)
        val layoutManager = GridLayoutManager(requireContext(), GridSpacingDecoration.spanCount)
        recyclerView.setLayoutManager(layoutManager)
        recyclerView.addOnScrollListener(LoadMoreScrollListener(layoutManager, this, 0))
        
        val swipeCallback: ItemTouchHelper.Callback = SwipeDeleteCallback(this)
        val touchHelper: ItemTouchHelper = ItemTouchHelper(swipeCallback)
        touchHelper.attachToRecyclerView(recyclerView)

        root.setOnRefreshListener(RefreshListener(3, this))
        
        // Created here, before onViewCreated calls loadBlockList, which reads it; the lateinit
        // property would throw if that order changed.
        blockListEntity = BlockListEntity()
        
        return root
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        loadBlockList()
        setupToolbar()
    }

    /**
     * ビューが破棄される時の処理
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun setupToolbar() {
        val mainActivity = activity as MainActivity
        mainActivity.setToolbarControls(true, false)
        mainActivity.setToolbarTitle("ブロック")
        mainActivity.hideNavIcons() //..メニュー非表示
        val toolbar = activity?.findViewById<ConstraintLayout>(R.id.main_toolbar)
        // Throws if the activity has no main_toolbar view.
        AccountStore.applyToolbarItem(toolbar!!, R.id.baffaloMode)
    }

    /**
     * lastTime and allLoaded are reset before loadBlockList. Otherwise its guard would return
     * early or it would page from the old position. While a request is still pending the reload
     * waits for it, since its page would land in the cleared list.
     */
    fun resetBlockList() {
        if (loading) {
            reloadPending = true
            return
        }
        reloadPending = false
        blockListEntity.lastTime = ""
        allLoaded = false
        // Rows are dropped before the first page is requested, so the new page is appended to an
        // empty list starting at position 0.
        blockAdapter.items.clear()
        blockAdapter.notifyDataSetChanged()
        loadBlockList()
    }

    /**
     * 【JSON】ブロックリスト取得（ページング対応）
     */
    fun loadBlockList() {
        if (loading || allLoaded) return
        
        loading = true
        // requireView throws once the view is gone, which is why the response paths check view
        // before reloading.
        val swipeRefresh = requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)!!
        if (!swipeRefresh.isRefreshing) {
            swipeRefresh.isRefreshing = true
        }
        
        // AppHelper使用
        val appHelper = AppHelper(
            requireActivity(),
            JsonResponseHandler(this, 0),
            StringResultHandler(this, 0)
        )
        
        // BlockListEntityからRequest構築（空文字と"0"の項目は送らない）
        val entity = blockListEntity
        val request = FormBody.Builder()
        // Each entity property becomes a form field, and empty and "0" values are skipped. On the
        // first page, where lastTime is "", no lastTime is sent; later pages send the value the
        // last response stored.
        for (property in BlockListEntity::class.memberProperties) {
            val value = property.get(entity).toString()
            if (value.isEmpty() || value == "0") continue
            request.add(property.name, value)
        }
        
        // POST送信
        val url = String.format("https://service.example/App/BlockList/%s", AccountStore[requireActivity()].userId)
        appHelper.postForm(request, url)
    }

    /**
     * ローディング停止処理
     */
    fun stopRefreshing() {
        val swipeRefresh = requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)!!
        if (swipeRefresh.isRefreshing) {
            swipeRefresh.isRefreshing = false
        }
    }

    /**
     * 【JSON】ブロック解除処理
     */
    fun unblockUser(uid: Int) {
        val activity = activity as MainActivity
        // The overlay stays up until the mode-1 branch of BlockResponseTask or RefreshDoneTask
        // dismisses it.
        activity.showProgressOverlay()

        val appHelper = AppHelper(
            requireActivity(),
            JsonResponseHandler(this, 1),
            StringResultHandler(this, 1)
        )
        
        appHelper.unblockUser(uid.toString())
    }
}
