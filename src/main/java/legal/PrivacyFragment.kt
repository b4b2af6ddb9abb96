package legal

import com.evvolin.app.util.AccountStore
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.evvolin.app.R
import com.evvolin.app.presentation.view.activity.MainActivity
import fragment.BaseCacheFragment
import app.core.AppHelper

class PrivacyFragment : BaseCacheFragment() {

    companion object {
        /**
         * Shared by all instances and read each time onViewCreated runs, so changing it affects the next
         * page built.
         */
        var useNewPolicy = false
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The new path has no %s, so String.format ignores the id argument. The old path with id
        // "abc" gives "/web/Guide/abc/privacy".
        val path: String = if (useNewPolicy) {
            "/web/policy"
        } else {
            "/web/Guide/%s/privacy"
        }
        val mainActivity: MainActivity = activity as MainActivity
        val appHelper = AppHelper(mainActivity)
        appHelper.webView = view as WebView
        appHelper.url =
            String.format(
                "https://portal.example$path",
                AccountStore[requireActivity()].userId
            )
        appHelper.loadWebView()
        /* set toolbar */
        // Inside the registration screen the page is a child and leaves the toolbar to it.
        if (parentFragment == null) setupToolbar()
    }

    override fun setupToolbar() {
        (activity as MainActivity).setToolbarControls(true, false)
        (activity as MainActivity).setToolbarTitle("プライバシーポリシー")
        (activity as MainActivity).hideNavIcons()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Uses the no-swipe layout, whose root must still be a WebView for the cast in onViewCreated.
        return inflater.inflate(R.layout.fragment_web_view_no_swipe, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
