package listeners

import androidx.fragment.app.FragmentManager
import fragment.BaseCacheFragment

/**
 * After a pop, the screen shown again sets up the toolbar for itself (its onViewCreated does not run again).
 */
class BackStackListener(private val fm: FragmentManager) : FragmentManager.OnBackStackChangedListener {
    private var count = 0

    override fun onBackStackChanged() {
        val popped = fm.backStackEntryCount < count
        count = fm.backStackEntryCount
        if (popped) {
            (fm.fragments.lastOrNull { it.isAdded && !it.isHidden } as? BaseCacheFragment)?.setupToolbar()
        }
    }
}
