/*
 * Shows a web page for the signed-in account in a WebView and sets up the toolbar around it.
 * onCreateView inflates a layout whose root must be a WebView, because onViewCreated casts it.
 * onViewCreated gives that view and an address built from the user id to a new AppHelper, which
 * loads it. Then the toolbar is set.
 */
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

class NoticeFragment : BaseCacheFragment() {

    /**
     * Runs on every return to the page, so loadMyPage on the host activity runs each time too.
     */
    override fun onResume() {
        super.onResume()
        (activity as MainActivity).loadMyPage()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val mainActivity = activity as MainActivity
        val appHelper = AppHelper(mainActivity)
        appHelper.webView = view as WebView
        // The user id replaces %s, so id 42 ends the path in /web/Information/42.
        appHelper.url =
            String.format(
                "https://portal.example/web/Information/%s",
                AccountStore[requireActivity()].userId
            )

        appHelper.loadWebView()
        /* set toolbar */
        setupToolbar()
    }

    override fun setupToolbar() {
        (activity as MainActivity).setToolbarControls(true, false)
        (activity as MainActivity).setToolbarTitle("お知らせ")
        (activity as MainActivity).hideNavIcons()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_web_view, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
