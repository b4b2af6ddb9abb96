/*
 * Shows the current account's footprint list in a pull-to-refresh grid and loads it over the
 * network. onCreateView builds a MultiViewAdapter and stores it in the shared companion field, and
 * onViewCreated starts the first load. The result handlers then read that field to append rows.
 * The loading flag blocks a second request until JsonResultTask or UiUpdateTask sets it back to
 * false and stops the spinner.
 */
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
import app.chat.MultiViewAdapter
import com.evvolin.app.handler.ChatAdapterListener
import com.evvolin.app.decoration.GridSpacingDecoration
import com.evvolin.app.util.AccountStore
import com.evvolin.app.callback.RefreshListener
import com.evvolin.app.R
import com.evvolin.app.presentation.view.activity.MainActivity
import fragment.BaseCacheFragment

class FootprintFragment : BaseCacheFragment() {

    /**
     * Maps view ids to views found under this fragment's root. findCachedView fills it, and it is
     * emptied when the view is destroyed.
     */
    val viewCache = mutableMapOf<Int, View>()
    /**
     * Set from the start of loadFootprints until a result or status task clears it; while it is
     * true, further load calls return at once.
     */
    var loading = false

    /**
     * This is shared by every instance and replaced on each onCreateView call. Reading it before the
     * first onCreateView throws, because it is lateinit.
     */
    companion object {
        lateinit var footprintAdapter: MultiViewAdapter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(
            R.layout.fragment_swipe_list,
            container,
            false
        ) as SwipeRefreshLayout

        val recyclerView = view.findViewById<RecyclerView>(R.id.swipe_rv_list)!!

        // Each onCreateView replaces the shared field, so result tasks append to the adapter of
        // the most recently created view.
        footprintAdapter = MultiViewAdapter(requireContext(), 2)
        footprintAdapter.listener = ChatAdapterListener(this)

        recyclerView.apply {
            adapter = footprintAdapter
            // Spacing is written to the decoration class rather than to the instance added below,
            // and the column count is read from that class too.
            GridSpacingDecoration.spacing =
                requireContext().resources.getDimensionPixelSize(R.dimen.grid_spacing)
            addItemDecoration(GridSpacingDecoration())
            setHasFixedSize(true)
            layoutManager = GridLayoutManager(requireContext(), GridSpacingDecoration.spanCount)
        }

        view.setOnRefreshListener(RefreshListener(5, this))
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The first load runs here because loadFootprints finds the refresh layout through the
        // fragment's view, which is set only after onCreateView returns.
        loadFootprints()
        setupToolbar()
    }

    override fun onResume() {
        super.onResume()
        (activity as MainActivity).loadMyPage()
    }

    /**
     * The cache is cleared after super.onDestroyView(), so findCachedView does not hand back views from a
     * discarded layout.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun clearViewCache() {
        viewCache.clear()
    }

    fun loadFootprints() {
        if (loading) return
        loading = true

        // The cast throws if the layout is not found. The spinner is switched on only if a pull
        // gesture has not already started it.
        with(findCachedView(R.id.swipe_refresh_layout) as SwipeRefreshLayout) {
            if (!isRefreshing) setRefreshing(true)
        }

        val hostActivity = requireActivity()
        // The URL carries the stored account's userId, and both callbacks are built with 2 for
        // this list load.
        AppHelper(
            hostActivity,
            JsonResponseHandler(this, 2),
            StatusCallback(this, 2)
        ).fetchData(
            String.format(
                "https://service.example/App/FootmarkData/%s",
                AccountStore[hostActivity].userId
            )
        )
    }

    fun stopRefreshing() {
        with(findCachedView(R.id.swipe_refresh_layout) as SwipeRefreshLayout) {
            if (isRefreshing) setRefreshing(false)
        }
    }

    override fun setupToolbar() {
        (activity as MainActivity).run {
            setToolbarControls(true, false)
            setToolbarTitle("あしあと")
            hideNavIcons()
            AccountStore.selectBottomNav(
                findViewById<ConstraintLayout>(R.id.main_cl_bottom)!!,
                R.id.main_anv_bottom
            )
        }
    }

    /**
     * Only found views are cached. A miss, when the view is null or the id is absent, is retried on the
     * next call.
     */
    fun findCachedView(viewId: Int): View? = viewCache[viewId] ?: run {
        view?.findViewById<View>(viewId)?.also {
            viewCache[viewId] = it
        }
    }
}
