package fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner

/**
 * ベースフラグメント
 * The screens override the short names below; each is called from the real Fragment member it stands for.
 */
abstract class BaseCacheFragment : Fragment() {

    @JvmField var Q: Boolean = false
    val S: View? get() = view
    val b0: LifecycleOwner? get() = if (view != null) viewLifecycleOwner else null

    fun M(): Context = requireContext()
    fun m(): Context = requireContext()
    fun h(): FragmentActivity? = activity
    fun L(): FragmentActivity = requireActivity()
    fun P(bundle: Bundle?) { arguments = bundle }
    fun getHostActivity(): FragmentActivity = requireActivity()

    open fun x(inflater: LayoutInflater, container: ViewGroup?): View? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        x(inflater, container) ?: super.onCreateView(inflater, container, savedInstanceState)

    open fun H(view: View) {}
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        H(view)
    }

    open fun D() {}
    override fun onResume() {
        super.onResume()
        D()
    }

    open fun z() {}
    override fun onDestroyView() {
        super.onDestroyView()
        z()
    }

    open fun C(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {}
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        C(requestCode, permissions, grantResults)
    }

    open fun u(requestCode: Int, resultCode: Int, data: Intent?) {}
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        u(requestCode, resultCode, data)
    }

    open fun clearViewCache() {}
    open fun clearFindViewByIdCache() {}

    /**
     * Each screen sets up the activity toolbar here. BlockListFragment calls it from
     * onViewCreated.
     */
    abstract fun setupToolbar()
}
