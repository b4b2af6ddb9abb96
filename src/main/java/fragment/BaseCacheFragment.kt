/*
 * Base for these fragments: empty view-cache hooks to override, and a required setupToolbar.
 */
package fragment

import androidx.fragment.app.Fragment

/**
 * ベースフラグメント
 */
abstract class BaseCacheFragment : Fragment() {

    override fun onDestroyView() {
        super.onDestroyView()
    }

    open fun clearViewCache() {}
    open fun clearFindViewByIdCache() {}

    abstract fun setupToolbar()
}
