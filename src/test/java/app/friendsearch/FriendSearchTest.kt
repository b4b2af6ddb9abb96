/*
 * Robolectric tests of the card grid (FriendFragment) and the list (FriendSearchFragment) friend
 * searches against ReplacementServer. Users are seeded on the server first; a registered launch
 * then opens the card grid, and listScreen clicks through to the list. Each step waits on the
 * fragment's loading flag. The tests cover paging by 20 up to the last page, pull to refresh,
 * saved and chosen search conditions, card taps, report and block through the overlay, and error
 * and transport failures, each of which must release the loading flag.
 */
package app.friendsearch

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.model.FriendData
import app.profileview.ProfileViewFragment
import backend.ReplacementServer
import com.evvolin.app.AppTestBase
import com.evvolin.app.R
import com.evvolin.app.presentation.view.activity.MainActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPausedMessageQueue

/** The two friend search screens against the replacement server. */
class FriendSearchTest : AppTestBase() {

    /**
     * Seeds n users whose device name and nickname are both prefix plus 1..n, and returns their
     * uids in that order.
     */
    private fun seed(n: Int, gender: String = "f", age: Int = 25, pref: Int = 13, prefix: String = "u") =
        (1..n).map { ReplacementServer.seedUser("$prefix$it", "$prefix$it", gender, age, pref) }

    private fun cardScreen(): Pair<MainActivity, FriendFragment> {
        // A registered launch shows the card grid, and the wait on isLoading makes sure its first
        // page is in before any test reads it.
        val activity = launch(registered = true)
        val fragment = shown(activity) as FriendFragment
        waitUntil { !fragment.isLoading }
        return activity to fragment
    }

    private fun listScreen(activity: MainActivity): FriendSearchFragment {
        activity.findViewById<View>(R.id.iconSelect)!!.performClick()
        // Two waits: the fragment must be on screen before its loading flag means anything.
        waitUntil { shown(activity) is FriendSearchFragment }
        val fragment = shown(activity) as FriendSearchFragment
        waitUntil { !fragment.loading }
        return fragment
    }

    private fun nicknames(items: List<Any?>) = items.map { (it as FriendData).nickname }

    @Test
    fun cardGridShowsPagesUntilTheEnd() {
        val others = seed(25)
        // The escaped \n in the intro must reach the card as a real line break.
        ReplacementServer.call("api.example", "/App/MyProfile/${others.last()}/Update", "nickname", "u25", "intro", "hello\\nworld")
        val (_, fragment) = cardScreen()
        val rv = list(fragment, R.id.rv_friends)
        val adapter = FriendFragment.friendListAdapter
        // The first page holds 20 of the 25 users, newest first, so u25 leads.
        assertEquals(20, adapter.itemCount)
        val first = row(rv, 0)
        assertEquals("u25", first.findViewById<TextView>(R.id.textView6)!!.text.toString())
        assertEquals("hello\nworld", first.findViewById<TextView>(R.id.textView7)!!.text.toString())
        assertNotNull(first.findViewById<android.widget.ImageView>(R.id.imageView5)!!.drawable)

        // Binding row 19, the last of the page, starts the next page load.
        row(rv, 19)
        waitUntil { adapter.itemCount == 25 && !fragment.isLoading }
        assertEquals((25 downTo 1).map { "u$it" }, nicknames(adapter.items))
        row(rv, 24)
        waitUntil { fragment.isLastPage && !fragment.isLoading }
        // Scrolling away and back to the end after the last page must not start another load, so
        // the count stays 25.
        row(rv, 0)
        row(rv, 24)
        assertFalse(fragment.isLoading)
        assertEquals(25, adapter.itemCount)
        assertFalse(fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)!!.isRefreshing)
    }

    @Test
    fun pullToRefreshReloadsTheCardGridFromTheFirstPage() {
        seed(2)
        val (_, fragment) = cardScreen()
        // The refresh starts from a list that has already reached its end.
        waitUntil { fragment.isLastPage && !fragment.isLoading }
        ReplacementServer.seedUser("late", "late", "m", 40, 1)
        val rows = announced(FriendFragment.friendListAdapter)
        pull(fragment.requireView().findViewById(R.id.swipeRefreshLayout)!!)
        waitUntil { !fragment.isLoading && FriendFragment.friendListAdapter.itemCount == 3 }
        // The late user leads and the count is 3, so the refresh started over from the first page
        // instead of appending.
        assertEquals(listOf("late", "u2", "u1"), nicknames(FriendFragment.friendListAdapter.items))
        assertEquals(3, rows())
    }

    @Test
    fun savedConditionsAreAppliedBeforeTheFirstSearch() {
        ReplacementServer.seedUser("a", "match", "f", 25, 13)
        ReplacementServer.seedUser("b", "male", "m", 25, 13)
        ReplacementServer.seedUser("c", "old", "f", 40, 13)
        ReplacementServer.seedUser("d", "osaka", "f", 25, 27)
        app.getSharedPreferences(app.packageName, 0).edit()
            .putString("KEY_SEARCH_CONDITION", """{"gender":"f","age_s":20,"age_e":30,"prefecture":13}""").commit()
        val (_, fragment) = cardScreen()
        assertEquals(listOf("match"), nicknames(FriendFragment.friendListAdapter.items))
        // The saved prefecture is also loaded into the fragment's search entity.
        assertEquals(13, fragment.friendSearchEntity.prefecture)
    }

    @Test
    fun filterPanelReloadsBothListsWithTheChosenConditions() {
        // Each user but "match" (m, 30, 2) differs in one condition: gender, age 19, or prefecture
        // 40.
        ReplacementServer.seedUser("a", "match", "m", 30, 2)
        ReplacementServer.seedUser("b", "female", "f", 30, 2)
        ReplacementServer.seedUser("c", "young", "m", 19, 2)
        ReplacementServer.seedUser("d", "far", "m", 30, 40)
        val (activity, cards) = cardScreen()
        val search = listScreen(activity)
        activity.findViewById<View>(R.id.icon_user)!!.performClick()
        // The view waited on here becomes visible after the icon click and must be GONE once the
        // conditions are applied.
        waitUntil { activity.findViewById<View>(2131296401)!!.visibility == View.VISIBLE }
        val spinners = listOf(2131296767, 2131296768, 2131296769, 2131296770).map { activity.findViewById<Spinner>(it)!! }
        spinners[0].setSelection(1)
        // The age spinners are set by their labels, not by position, so the chosen ages do not
        // depend on where the lists start.
        spinners[1].setSelection((0 until spinners[1].count).first { spinners[1].getItemAtPosition(it) == "25歳" })
        spinners[2].setSelection((0 until spinners[2].count).first { spinners[2].getItemAtPosition(it) == "35歳" })
        spinners[3].setSelection(2)
        activity.findViewById<View>(2131296521)!!.performClick()
        // One apply click reloads both lists.
        waitUntil { !cards.isLoading && !search.loading }
        assertEquals(listOf("match"), nicknames(FriendFragment.friendListAdapter.items))
        assertEquals(listOf("match"), nicknames(FriendSearchFragment.friendSearchAdapter.items))
        assertEquals(View.GONE, activity.findViewById<View>(2131296401)!!.visibility)
        // The chosen conditions are stored as JSON under KEY_SEARCH_CONDITION, the same entry the
        // saved-conditions test reads back.
        val saved = JSONObject(app.getSharedPreferences(app.packageName, 0).getString("KEY_SEARCH_CONDITION", "")!!)
        assertEquals("m", saved.getString("gender"))
        assertEquals(35, saved.getInt("age_e"))
    }

    @Test
    fun cardTapOpensTheProfileOrTheAdUrl() {
        val uid = ReplacementServer.seedUser("a", "target", "f", 25, 13)
        val (activity, fragment) = cardScreen()
        val rv = list(fragment, R.id.rv_friends)
        row(rv, 0).performClick()
        waitUntil { shown(activity) is ProfileViewFragment && settled(activity) }
        assertEquals(uid, ProfileViewFragment.userId)
        assertEquals("Search", ProfileViewFragment.referer)

        activity.onBackPressed()
        waitUntil { shown(activity) is FriendFragment }
        (FriendFragment.friendListAdapter.items[0] as FriendData).fadUrl = "https://portal.example/web/terms"
        row(rv, 0).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://portal.example/web/terms", intent.dataString)
    }

    @Test
    fun reportAndBlockFromTheCardIcon() {
        val target = ReplacementServer.seedUser("a", "target", "f", 25, 13)
        ReplacementServer.seedUser("b", "stays", "f", 25, 13)
        val (activity, fragment) = cardScreen()
        val myId = ReplacementServer.uid("device-1")
        val rv = list(fragment, R.id.rv_friends)
        val overlay = activity.findViewById<View>(R.id.include_footprint_self)!!

        // The target's row is found by nickname, not by a fixed position.
        val targetRow = nicknames(FriendFragment.friendListAdapter.items).indexOf("target")
        row(rv, targetRow).findViewById<View>(R.id.imageView9)!!.performClick()
        assertEquals(View.VISIBLE, overlay.visibility)
        // This overlay choice leads to the report confirmation and hides the overlay first.
        overlay.findViewById<View>(R.id.imageView32)!!.performClick()
        assertEquals(View.INVISIBLE, overlay.visibility)
        assertEquals(listOf("この会員を通報して宜しいですか？"), texts(dialog()))
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { texts(dialog()) == listOf("通報しました") }
        assertEquals(1, reportedOrBlocked(myId, target, "report"))
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        row(rv, targetRow).findViewById<View>(R.id.imageView9)!!.performClick()
        overlay.findViewById<View>(R.id.imageView31)!!.performClick()
        assertEquals(listOf("この会員をブロックして宜しいですか？"), texts(dialog()))
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { texts(dialog()) == listOf("ブロックしました") }
        assertEquals(1, reportedOrBlocked(myId, target, "blocked"))
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { !fragment.isLoading }
        // After the block the grid reloads without the target.
        assertEquals(listOf("stays"), nicknames(FriendFragment.friendListAdapter.items))
        // The test ends only once the progress view has left VISIBLE.
        waitUntil { activity.findViewById<View>(R.id.constraint_progress)!!.visibility != View.VISIBLE }
    }

    /** The server's view of [target] as [me] sees it (block=1 so blocked users are listed too). */
    private fun reportedOrBlocked(me: Int, target: Int, key: String): Int {
        // block=1 makes the server include blocked users; without it the blocked target would be
        // missing and first would throw.
        val recs = JSONObject(ReplacementServer.call("service.example", "/App/ProfileList/$me", "block", "1"))
            .getJSONObject("data").getJSONArray("recs")
        return (0 until recs.length()).map { recs.getJSONObject(it) }.first { it.getInt("uid") == target }.getInt(key)
    }

    @Test
    fun listVariantPagesRefreshesAndBlocks() {
        // 21 users give a full page of 20 plus one on the second page.
        seed(21)
        val (activity, _) = cardScreen()
        val fragment = listScreen(activity)
        val adapter = FriendSearchFragment.friendSearchAdapter
        val rv = list(fragment, R.id.friend_recycler_view)
        assertEquals(20, adapter.itemCount)
        row(rv, 19)
        waitUntil { adapter.itemCount == 21 && !fragment.loading }
        row(rv, 20)
        waitUntil { fragment.reachedEnd && !fragment.loading }

        ReplacementServer.seedUser("late", "late", "m", 40, 1)
        pull(fragment.requireView().findViewById(R.id.friend_swipe_refresh_layout)!!)
        // The refresh starts over with one page of 20, late first, and clears reachedEnd.
        waitUntil { !fragment.loading && adapter.itemCount == 20 }
        assertEquals("late", nicknames(adapter.items).first())
        assertFalse(fragment.reachedEnd)

        row(rv, 0).performClick()
        waitUntil { shown(activity) is ProfileViewFragment && settled(activity) }
        assertEquals("Search", ProfileViewFragment.referer)
        activity.onBackPressed()
        waitUntil { shown(activity) is FriendSearchFragment }

        val overlay = activity.findViewById<View>(R.id.include_footprint_self)!!
        row(rv, 0).findViewById<View>(R.id.imageView9)!!.performClick()
        overlay.findViewById<View>(R.id.imageView31)!!.performClick()
        // Blocking late from the list's overlay reloads the list without them.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { texts(dialog()) == listOf("ブロックしました") }
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { !fragment.loading && adapter.itemCount == 20 }
        assertFalse("late" in nicknames(adapter.items))
    }

    @Test
    fun listVariantPullWhileAPageLoadsAndLeavingWhileOneLoads() {
        seed(21)
        val (activity, _) = cardScreen()
        val fragment = listScreen(activity)
        val adapter = FriendSearchFragment.friendSearchAdapter
        val swipe = fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.friend_swipe_refresh_layout)!!
        // a pull while the next page loads reloads from the first page once that page is in
        ReplacementServer.hold("/App/ProfileList")
        row(list(fragment, R.id.friend_recycler_view), 19)
        waitUntil { fragment.loading }
        ReplacementServer.seedUser("late", "late", "m", 40, 1)
        pull(swipe)
        ReplacementServer.release()
        waitUntil { !fragment.loading && !fragment.reloadPending && adapter.itemCount == 20 }
        assertEquals(listOf("late") + (21 downTo 3).map { "u$it" }, nicknames(adapter.items))

        // a reply posted just after the user went back, so that it runs once the screen is gone
        ReplacementServer.hold("/App/ProfileList")
        // This refresh reply is held until after the user has gone back.
        pull(swipe)
        shadowOf(Looper.getMainLooper()).idle()
        activity.onBackPressed()
        val queue = shadowOf(Looper.getMainLooper().queue) as ShadowPausedMessageQueue
        // The queue size before release is the baseline for spotting the message the reply posts.
        val posted = queue.internalGetSize()
        ReplacementServer.release()
        // The wait does not idle, so the reply is posted but not yet run; the next wait runs it
        // against the screen that is gone.
        waitUntil(idle = false) { queue.internalGetSize() > posted }
        waitUntil { !fragment.loading && shown(activity) is FriendFragment }
    }

    @Test
    fun errorReplyShowsItsDialogAndReleasesTheLoadingFlag() {
        seed(1)
        val (_, fragment) = cardScreen()
        // reset after the first load makes the refresh reply an error.
        ReplacementServer.reset()
        pull(fragment.requireView().findViewById(R.id.swipeRefreshLayout)!!)
        waitUntil { !fragment.isLoading }
        assertEquals(listOf("例外", "友達情報の取得に失敗しました"), texts(dialog()))
        assertFalse(fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)!!.isRefreshing)
        // The grid holds no rows after the failed refresh.
        assertEquals(0, FriendFragment.friendListAdapter.itemCount)
    }

    @Test
    fun transportFailureReleasesTheLoadingFlag() {
        seed(1)
        val (_, fragment) = cardScreen()
        // stop takes the server down, so the request fails with no reply; finally restarts it for
        // the tests that follow.
        ReplacementServer.stop()
        try {
            pull(fragment.requireView().findViewById(R.id.swipeRefreshLayout)!!)
            waitUntil { !fragment.isLoading }
            assertFalse(fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)!!.isRefreshing)
            // A transport failure must not be taken for reaching the last page.
            assertFalse(fragment.isLastPage)
        } finally {
            ReplacementServer.start()
        }
    }
}
