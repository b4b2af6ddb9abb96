/*
 * Drives My page in a registered MainActivity against ReplacementServer: opens it from the home
 * icon, checks the profile it shows and hands to ProfileEditFragment, the menu rows' screens, the
 * badge counts sent through a web page's alert, the account web pages' URLs and the settings
 * switches. Each step clicks a view and then waits, through waitUntil's looper idling, for the
 * fragment or view state it expects.
 */
package app.mypage

import android.view.View
import android.webkit.JsResult
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.friend.FootprintFragment
import app.friend.GoodFragment
import app.list.BlockListFragment
import app.profile.edit.ProfileEditFragment
import backend.ReplacementServer
import com.evvolin.app.AppTestBase
import com.evvolin.app.R
import com.evvolin.app.presentation.view.activity.MainActivity
import legal.PrivacyFragment
import legal.TermsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import settings.SettingsFragment

class MyPageTest : AppTestBase() {

    /**
     * Clicking img_home only queues the fragment change; waitUntil runs the main looper until My
     * page is the last visible fragment.
     */
    private fun openMyPage(activity: MainActivity): MyPageFragment {
        activity.findViewById<View>(R.id.img_home)!!.performClick()
        waitUntil { shown(activity) is MyPageFragment }
        return shown(activity) as MyPageFragment
    }

    /** Taps the menu row and comes back to My page; returns the screen it opened and, for a web page, the URL it loaded. */
    private fun open(activity: MainActivity, page: MyPageFragment, row: Int): Pair<Fragment, String?> {
        page.findCachedView(row)!!.performClick()
        // The new screen is any fragment that is not this My page instance.
        waitUntil { shown(activity) !== page }
        val screen = shown(activity)!!
        waitUntil { // a list's reply needs its view, so it must arrive before going back
            when (screen) {
                is FootprintFragment -> !screen.loading
                is GoodFragment -> !screen.loading
                is BlockListFragment -> !screen.loading
                else -> true
            }
        }
        // Only a screen whose root view is a WebView yields a URL; every other screen gives null.
        val url = (screen.view as? WebView)?.let { shadowOf(it).lastLoadedUrl }
        // Going back and waiting for this same page instance lets the next open start from My page
        // again.
        activity.onBackPressed()
        waitUntil { shown(activity) === page }
        return screen to url
    }

    @Test
    fun myPageShowsMyProfileAndHandsItToProfileEdit() {
        val activity = launch(registered = true)
        val page = openMyPage(activity)
        // launch(registered = true) seeds this device's user with nickname "me" and gender "m", so
        // these are the values the server replies with.
        waitUntil { (page.findCachedView(R.id.tv_mypage_nickname) as TextView).text.toString() == "me" }
        assertEquals("マイページ", activity.findViewById<TextView>(R.id.tv_title)!!.text.toString())
        // My page passes the loaded profile to ProfileEditFragment's fields before that screen is
        // opened.
        assertEquals("me", ProfileEditFragment.nickname)
        assertEquals("m", ProfileEditFragment.gender)
        assertTrue(ProfileEditFragment.imageUrl.startsWith("https://photo-server.example/"))

        assertTrue(open(activity, page, R.id.row_profile_edit).first is ProfileEditFragment)
        assertTrue(open(activity, page, R.id.row_footprint).first is FootprintFragment)
        assertTrue(open(activity, page, R.id.row_good).first is GoodFragment)
        assertTrue(open(activity, page, R.id.row_block).first is BlockListFragment)
        assertTrue(open(activity, page, R.id.row_setting).first is SettingsFragment)
    }

    @Test
    fun myPageBadgesShowTheServersCounts() {
        val activity = launch(registered = true)
        val me = ReplacementServer.uid("device-1")
        val other = ReplacementServer.seedUser("device-2", "Hanako", "f", 25, 13)
        // One ProfileView call made straight to the server, with $me passed as tui, is the
        // activity behind the count of 1 checked below.
        ReplacementServer.call("service.example", "/App/ProfileView/$other", "tui", "$me")
        val page = openMyPage(activity)
        val web = page.findCachedView(R.id.webview_mypage) as WebView
        val url = "https://service.example/web/MyPage/$me"
        assertEquals(url, shadowOf(web).lastLoadedUrl)

        // The WebView runs no script here: hand its chrome client the alert the server's page makes.
        val html = ReplacementServer.call("service.example", "/web/MyPage/$me")!!
        // The non-greedy group stops at the first closing quote and bracket, so only the first
        // alert's argument is taken.
        val alert = Regex("alert\\('(.*?)'\\)").find(html)!!.groupValues[1]
        web.webChromeClient!!.onJsAlert(web, url, alert, JsResult { })
        // The view with this resource id must become visible with the text "1", while the view
        // checked next stays invisible.
        val footmark = page.findCachedView(2131296852) as TextView
        assertEquals(View.VISIBLE, footmark.visibility)
        assertEquals("1", footmark.text.toString())
        assertEquals(View.INVISIBLE, page.findCachedView(2131296841)!!.visibility)
    }

    @Test
    fun webPagesFromMyPageLoadTheAccountsPages() {
        val activity = launch(registered = true)
        val me = ReplacementServer.uid("device-1")
        val page = openMyPage(activity)
        // As the registration screen leaves them.
        TermsFragment.useNewTerms = true
        PrivacyFragment.useNewPolicy = true

        // Each row's URL goes under portal.example with the user's id; the terms and privacy rows
        // add their own path after Guide/$me.
        assertEquals("https://portal.example/web/Guide/$me/rule", open(activity, page, R.id.row_terms).second)
        assertEquals("https://portal.example/web/Guide/$me/privacy", open(activity, page, R.id.row_privacy).second)
        assertEquals("https://portal.example/web/Information/$me", open(activity, page, R.id.row_notice).second)
        assertEquals("https://portal.example/web/Guide/$me/company", open(activity, page, R.id.row_operator).second)
    }

    @Test
    fun settingsSwitchesShowAndSaveEachKey() {
        val activity = launch(registered = true)
        val page = openMyPage(activity)
        page.findCachedView(R.id.row_setting)!!.performClick()
        waitUntil { shown(activity) is SettingsFragment }
        val list = shown(activity)!!.requireView() as RecyclerView
        // The three rows are laid out only after the settings reply is handled, so the switches
        // are read only then.
        waitUntil { list.childCount == 3 }
        val switches = (0..2).map { list.getChildAt(it).findViewById<SwitchCompat>(R.id.sw_setting)!! }
        // Vibration is off until turned on; confirm-before-sending and the third are on.
        assertEquals(listOf(false, true, true), switches.map { it.isChecked })

        // The clicks flip the first switch on and the second off; each switch saves its key at
        // once.
        switches[0].performClick()
        switches[1].performClick()
        val prefs = activity.getSharedPreferences(activity.packageName, 0)
        // Each default is the opposite of the expected value, so a key that was never written
        // fails its assertion.
        assertTrue(prefs.getBoolean("KEY_SETTING_1", false))
        assertFalse(prefs.getBoolean("KEY_SETTING_2", true))
    }
}
