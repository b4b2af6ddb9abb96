/*
 * Launches MainActivity under Robolectric against ReplacementServer and checks the shell around
 * the screens through clicks on its views and the fragment that shown reports. Sign-in picks the
 * first screen by whether the device's user is registered, and stores the server's user id in
 * AccountStore. Most steps are followed by waitUntil, because screens and server replies arrive
 * asynchronously. The filter test carries its state into a second launch through the same server
 * and shared preferences, and the badge and link tests call the WebView's chrome and view clients
 * directly with what a page would send.
 */
package com.evvolin.app.presentation.view.activity

import android.content.DialogInterface
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.webkit.JsResult
import android.webkit.WebView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.chat2.ChatListFragment
import app.friend.FootprintFragment
import app.friendsearch.FriendFragment
import app.friendsearch.FriendSearchFragment
import app.mypage.MyPageFragment
import app.registration.RegistrationFragment
import backend.ReplacementServer
import com.evvolin.app.AppTestBase
import com.evvolin.app.R
import com.evvolin.app.util.AccountStore
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The activity shell: sign-in, tabs, back, the filter panel, the empty container, badges and web links. */
class ShellTest : AppTestBase() {

    /**
     * Returns performClick's result, which is true only when a click listener ran.
     */
    private fun click(activity: MainActivity, id: Int) = activity.findViewById<View>(id)!!.performClick()

    private fun title(activity: MainActivity) = activity.findViewById<TextView>(R.id.tv_title)!!.text.toString()

    /**
     * Null when no dialog has been shown in this test.
     */
    private fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog?

    private fun dialogMessage(dialog: AlertDialog) = dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()

    private fun spinner(activity: MainActivity, id: Int) = activity.findViewById<Spinner>(id)!!

    @Test
    fun newUserSignsInToRegistration() {
        val activity = launch()
        assertTrue(shown(activity) is RegistrationFragment)
        // The user id is stored even for a user who has not registered yet.
        assertEquals(ReplacementServer.uid("device-1").toString(), AccountStore[activity].userId)
    }

    @Test
    fun registeredUserSignsInToFriendList() {
        val activity = launch(registered = true)
        assertTrue(shown(activity) is FriendFragment)
        val me = ReplacementServer.uid("device-1")
        assertEquals(me.toString(), AccountStore[activity].userId)
        // Sign-in also points the middle-menu WebView at this user's MyPage page.
        assertEquals("https://service.example/web/MyPage/$me",
            shadowOf(activity.findViewById<WebView>(R.id.webViewMiddleMenu)).lastLoadedUrl)
    }

    @Test
    fun unreachableServerLeavesNoProgressAndNoScreen() {
        // Stopped before the activity is built, so the first sign-in call fails.
        ReplacementServer.stop()
        // setup() takes the activity through create, start and resume.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val progress = activity.findViewById<View>(R.id.constraint_progress)!!
        // The progress overlay must be hidden again after the failure, with no fragment added
        // behind it.
        waitUntil { progress.visibility == View.GONE }
        assertTrue(activity.supportFragmentManager.fragments.isEmpty())
    }

    @Test
    fun tabsOpenTheirScreensAndTheFriendTabReturnsToTheFriendScreenChosenLast() {
        val activity = launch(registered = true)
        click(activity, R.id.iconSelect)
        waitUntil { shown(activity) is FriendSearchFragment }
        click(activity, R.id.img_messages)
        waitUntil { shown(activity) is ChatListFragment }
        assertEquals("チャット", title(activity))
        // The friend tab opens FriendSearchFragment here because that was the friend screen chosen
        // last; once icon_chat picks FriendFragment, the same tab opens FriendFragment instead, as
        // the end of the test shows.
        click(activity, R.id.img_twitter)
        waitUntil { shown(activity) is FriendSearchFragment }
        click(activity, R.id.icon_chat)
        waitUntil { shown(activity) is FriendFragment }
        click(activity, R.id.img_home)
        waitUntil { shown(activity) is MyPageFragment }
        assertEquals("マイページ", title(activity))
        click(activity, R.id.img_twitter)
        waitUntil { shown(activity) is FriendFragment }
    }

    @Test
    fun toolbarBackReturnsToThePreviousScreenAndItsToolbar() {
        val activity = launch(registered = true)
        click(activity, R.id.img_home)
        waitUntil { shown(activity) is MyPageFragment }
        activity.findViewById<View>(R.id.row_footprint)!!.performClick()
        waitUntil { (shown(activity) as? FootprintFragment)?.loading == false } // its reply needs its view
        assertEquals("あしあと", title(activity))
        // The toolbar back button returns to MyPage and restores its title, without the exit
        // dialog that back on a main screen shows.
        click(activity, R.id.img_back)
        waitUntil { shown(activity) is MyPageFragment }
        assertEquals("マイページ", title(activity))
        assertNull(latestDialog())
    }

    @Test
    fun backOnTheMainScreensAsksBeforeExit() {
        val activity = launch(registered = true)
        click(activity, R.id.img_messages)
        waitUntil { shown(activity) is ChatListFragment }
        // Back on a main screen shows the exit dialog and leaves the screen in place until it is
        // answered.
        activity.onBackPressed()
        val dialog = latestDialog()!!
        assertEquals("アプリを終了して宜しいですか？", dialogMessage(dialog))
        assertTrue(shown(activity) is ChatListFragment)
        // The positive answer is what finishes the activity.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { activity.isFinishing }
    }

    @Test
    fun backOnRegistrationAsksInsteadOfLeavingAnEmptyScreen() {
        val activity = launch()
        // Registration is the only screen, so leaving it would leave the container empty; a dialog
        // is shown and the screen stays.
        activity.onBackPressed()
        waitUntil { latestDialog() != null }
        assertTrue(shown(activity) is RegistrationFragment)
    }

    @Test
    fun filterPanelAppliesConditionsAndSavesThemForTheNextLaunch() {
        val activity = launch(registered = true)
        val friends = shown(activity) as FriendFragment
        // The panel is opened only once the first friend list has loaded.
        waitUntil { !friends.isLoading }
        click(activity, R.id.icon_user)
        val panel = activity.findViewById<View>(R.id.loading_overlay)!!
        assertEquals(View.VISIBLE, panel.visibility)
        assertEquals(3, spinner(activity, R.id.sp_filter_gender).count)
        // The age lists run downward from 90歳, so position p stands for 90 - p years: the default
        // 18歳 is position 72, and positions 65 and 60 below give 25 and 30.
        assertEquals("90歳", spinner(activity, R.id.sp_filter_age_start).getItemAtPosition(0))
        assertEquals("18歳", spinner(activity, R.id.sp_filter_age_start).selectedItem)
        assertEquals(48, spinner(activity, R.id.sp_filter_prefecture).count)
        // Gender position 2 becomes "f", and the prefecture position is passed on unchanged as the
        // prefecture value, 13.
        spinner(activity, R.id.sp_filter_gender).setSelection(2)
        spinner(activity, R.id.sp_filter_age_start).setSelection(65)
        spinner(activity, R.id.sp_filter_age_end).setSelection(60)
        spinner(activity, R.id.sp_filter_prefecture).setSelection(13)
        // Apply hides the panel, writes the chosen values into the friend screen's search entity
        // and saves them as JSON under KEY_SEARCH_CONDITION.
        click(activity, R.id.iv_filter_apply)
        assertEquals(View.GONE, panel.visibility)
        with(friends.friendSearchEntity) {
            assertEquals("f", gender)
            assertEquals(25, age_s)
            assertEquals(30, age_e)
            assertEquals(13, prefecture)
        }
        val prefs = activity.getSharedPreferences(activity.packageName, 0)
        assertEquals(25, JSONObject(prefs.getString("KEY_SEARCH_CONDITION", "")!!).getInt("age_s"))
        // Lets the reload started by the new condition finish before the next launch.
        waitUntil { !friends.isLoading }
        // the next launch opens the panel on the positions chosen, until reset
        val next = launch()
        waitUntil { !(shown(next) as FriendFragment).isLoading }
        click(next, R.id.icon_user)
        assertEquals(2, spinner(next, R.id.sp_filter_gender).selectedItemPosition)
        assertEquals("25歳", spinner(next, R.id.sp_filter_age_start).selectedItem)
        assertEquals("30歳", spinner(next, R.id.sp_filter_age_end).selectedItem)
        assertEquals(13, spinner(next, R.id.sp_filter_prefecture).selectedItemPosition)
        // Reset returns every spinner to its default, age start to position 72, that is 18歳.
        click(next, R.id.iv_filter_reset)
        assertEquals(0, spinner(next, R.id.sp_filter_gender).selectedItemPosition)
        assertEquals(72, spinner(next, R.id.sp_filter_age_start).selectedItemPosition)
        assertEquals(0, spinner(next, R.id.sp_filter_age_end).selectedItemPosition)
        assertEquals(0, spinner(next, R.id.sp_filter_prefecture).selectedItemPosition)
        // a tap on the dim area outside the card closes the panel
        val nextPanel = next.findViewById<View>(R.id.loading_overlay)!!
        // One timestamp serves as both down time and event time; a down and an up at (1, 1) make a
        // single tap.
        val now = SystemClock.uptimeMillis()
        nextPanel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        assertEquals(View.VISIBLE, nextPanel.visibility)
        // The panel stays open on the down and closes only on the up.
        nextPanel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1f, 1f, 0))
        assertEquals(View.GONE, nextPanel.visibility)
    }

    @Test
    fun theEmptyContainerTakesClicks() {
        val activity = launch(registered = true)
        // A true result shows a click listener is attached to the container itself.
        assertTrue(click(activity, R.id.root_container))
    }

    @Test
    fun badgesFollowTheCountsOfTheMyPagePage() {
        val activity = launch(registered = true)
        val me = ReplacementServer.uid("device-1")
        // A second user, who then sends one chat message to this user through the API host.
        val other = ReplacementServer.seedUser("other-1", "other", "f", 25, 13)
        ReplacementServer.call("api-host.example", "/App/Chat/$other", "tu", me.toString(), "ms", "hi")
        // The MyPage HTML as the server renders it; the regex takes the text inside its
        // alert('...') call, which is what the page hands to the app.
        val page = ReplacementServer.call("service.example", "/web/MyPage/$me")!!
        val alert = Regex("alert\\('([^']*)'\\)").find(page)!!.groupValues[1]
        val webView = activity.findViewById<WebView>(R.id.webViewMiddleMenu)!!
        // The alert is passed straight to the activity's WebChromeClient, as the WebView would
        // pass it; each JsResult gets a receiver that does nothing, since its answer is not
        // checked.
        val bridge = shadowOf(webView).webChromeClient!!
        bridge.onJsAlert(webView, "https://service.example/", alert, JsResult(JsResult.ResultReceiver { }))
        val messages = activity.findViewById<TextView>(R.id.tv_badge_message)!!
        assertEquals(View.VISIBLE, messages.visibility)
        // The one unread message from the seeded user shows as 1, while the footprint badge, with
        // nothing to count, stays invisible.
        assertEquals("1", messages.text.toString())
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.tv_badge_footmark)!!.visibility)
        // An alert without counts hides the message badge again.
        bridge.onJsAlert(webView, "https://service.example/", "hello", JsResult(JsResult.ResultReceiver { }))
        assertEquals(View.INVISIBLE, messages.visibility)
    }

    @Test
    fun webLinksOfTheSameSiteStayAndOthersOpenOutside() {
        val activity = launch(registered = true)
        val webView = activity.findViewById<WebView>(R.id.webViewMiddleMenu)!!
        val client = shadowOf(webView).webViewClient!!
        // false lets the WebView load a same-site link itself; true means the app took the link
        // and opened it outside with ACTION_VIEW.
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://service.example/web/Information"))
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://elsewhere.example/page"))
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("https://elsewhere.example/page", started.dataString)
    }
}
