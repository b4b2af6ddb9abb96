package app.list

import android.content.DialogInterface
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.friend.FootprintFragment
import app.friend.GoodFragment
import app.friend.StatusListener
import app.friendsearch.FriendFragment
import app.model.FootprintData
import app.model.FriendData
import app.model.GoodData
import app.mypage.MyPageFragment
import app.profileview.ProfileViewFragment
import backend.ReplacementServer
import com.evvolin.app.AppTestBase
import com.evvolin.app.R
import com.evvolin.app.presentation.view.activity.MainActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Footprints, the send-later list and the block list, opened from My page, against the replacement server. */
class ListsTest : AppTestBase() {

    private fun start(): Pair<MainActivity, Int> {
        val activity = launch(registered = true)
        waitUntil { !(shown(activity) as FriendFragment).isLoading }
        return activity to ReplacementServer.uid("device-1")
    }

    private inline fun <reified T : Fragment> open(activity: MainActivity, row: Int): T {
        activity.findViewById<View>(R.id.img_home)!!.performClick()
        waitUntil { shown(activity) is MyPageFragment }
        shown(activity)!!.requireView().findViewById<View>(row)!!.performClick()
        waitUntil { shown(activity) is T }
        return shown(activity) as T
    }

    private fun ok(title: String) {
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true && texts(dialog()).firstOrNull() == title }
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    /** What the server says about [target] as seen by [me]. */
    private fun rec(me: Int, target: Int): JSONObject =
        JSONObject(ReplacementServer.call("service.example", "/App/ProfileView/$me", "tui", "$target")).getJSONObject("data")

    /** Opens [target]'s profile from the friend cards, taps one of its buttons as the user does, then [done] and back. */
    private fun onProfile(activity: MainActivity, target: Int, button: Int, done: () -> Unit) {
        activity.findViewById<View>(R.id.img_twitter)!!.performClick()
        waitUntil { shown(activity) is FriendFragment }
        val cards = shown(activity) as FriendFragment
        waitUntil { !cards.isLoading }
        val position = FriendFragment.friendListAdapter.items.indexOfFirst { (it as FriendData).uid == target }
        row(list(cards, R.id.rv_friends), position).performClick()
        waitUntil { shown(activity) is ProfileViewFragment && ProfileViewFragment.profileData.uid == target }
        shown(activity)!!.requireView().findViewById<View>(button)!!.performClick()
        done()
        waitUntil { settled(activity) } // the reply needs the profile screen
        ShadowDialog.getLatestDialog()?.dismiss()
        activity.onBackPressed()
        waitUntil { shown(activity) is FriendFragment }
    }

    @Test
    fun footprintsShowVisitorsAndBlockFromTheRowIcon() {
        val first = ReplacementServer.seedUser("a", "first", "f", 25, 13)
        val second = ReplacementServer.seedUser("b", "second", "m", 31, 1)
        val (activity, me) = start()
        ReplacementServer.call("service.example", "/App/ProfileView/$first", "tui", "$me")
        ReplacementServer.call("service.example", "/App/ProfileView/$second", "tui", "$me")

        val fragment = open<FootprintFragment>(activity, R.id.row_footprint)
        waitUntil { !fragment.loading }
        val rv = list(fragment, R.id.swipe_rv_list)
        assertEquals(listOf("second", "first"), FootprintFragment.footprintAdapter.items.map { (it as FootprintData).nickname })
        assertEquals("second", row(rv, 0).findViewById<TextView>(R.id.textView30)!!.text.toString())

        ReplacementServer.call("service.example", "/App/ProfileView/$first", "tui", "$me")
        pull(fragment.requireView() as SwipeRefreshLayout)
        waitUntil { !fragment.loading && FootprintFragment.footprintAdapter.itemCount == 2 }
        assertEquals("first", (FootprintFragment.footprintAdapter.items[0] as FootprintData).nickname)

        row(rv, 0).performClick()
        waitUntil { shown(activity) is ProfileViewFragment && settled(activity) }
        assertEquals(first, ProfileViewFragment.userId)
        assertEquals("FootMark", ProfileViewFragment.referer)
        activity.onBackPressed()
        waitUntil { shown(activity) is FootprintFragment }

        val overlay = activity.findViewById<View>(R.id.include_footprint_self)!!
        val rows = announced(FootprintFragment.footprintAdapter)
        row(rv, 0).findViewById<View>(R.id.imageView37)!!.performClick()
        assertEquals(View.VISIBLE, overlay.visibility)
        overlay.findViewById<View>(R.id.imageView31)!!.performClick()
        assertEquals(listOf("この会員をブロックして宜しいですか？"), texts(dialog()))
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ok("ブロックしました")
        waitUntil { !fragment.loading }
        assertEquals(1, rec(me, first).getInt("blocked"))
        assertEquals(listOf("second"), FootprintFragment.footprintAdapter.items.map { (it as FootprintData).nickname })
        assertEquals(1, rows())
    }

    @Test
    fun sendLaterListShowsSavedUsersAndRemovesOne() {
        val saved = ReplacementServer.seedUser("a", "saved", "f", 25, 13)
        ReplacementServer.seedUser("b", "other", "f", 25, 13)
        val blocked = ReplacementServer.seedUser("c", "blocked", "f", 25, 13)
        val (activity, me) = start()
        onProfile(activity, saved, R.id.btn_good) { waitUntil { rec(me, saved).getInt("good") == 1 } }
        for (act in listOf("Good", "Block")) ReplacementServer.call("service.example", "/App/ProfileView/$me/$act", "tui", "$blocked")

        val fragment = open<GoodFragment>(activity, R.id.row_good)
        waitUntil { !fragment.loading }
        val rv = list(fragment, R.id.swipe_rv_list)
        assertEquals(listOf("saved"), fragment.goodAdapter.items.map { (it as GoodData).nickname })
        assertEquals("saved", row(rv, 0).findViewById<TextView>(R.id.textView44)!!.text.toString())

        val rows = announced(fragment.goodAdapter)
        pull(fragment.requireView() as SwipeRefreshLayout)
        waitUntil { !fragment.loading && fragment.goodAdapter.itemCount == 1 }
        assertEquals(1, rows())

        row(rv, 0).performClick()
        waitUntil { shown(activity) is ProfileViewFragment && settled(activity) }
        assertEquals(saved, ProfileViewFragment.userId)
        assertEquals("Search", ProfileViewFragment.referer)
        activity.onBackPressed()
        waitUntil { shown(activity) is GoodFragment }

        row(rv, 0).findViewById<View>(R.id.imageView47)!!.performClick()
        ok("リストから除外しました")
        waitUntil { !fragment.loading }
        assertEquals(0, fragment.goodAdapter.itemCount)
        assertEquals(0, rec(me, saved).getInt("good"))
    }

    @Test
    fun blockListShowsBlockedUsersAndUnblocksByIconAndSwipe() {
        val first = ReplacementServer.seedUser("a", "first", "f", 25, 13)
        val second = ReplacementServer.seedUser("b", "second", "m", 31, 1)
        ReplacementServer.call("api.example", "/App/MyProfile/$first/Update", "nickname", "first", "intro", "null")
        ReplacementServer.call("api.example", "/App/MyProfile/$second/Update", "nickname", "second", "intro", "hello")
        val (activity, me) = start()
        for (target in listOf(first, second)) {
            onProfile(activity, target, R.id.btn_block) {
                dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
                waitUntil { rec(me, target).getInt("blocked") == 1 }
            }
        }

        val fragment = open<BlockListFragment>(activity, R.id.row_block)
        waitUntil { !fragment.loading }
        val rv = list(fragment, R.id.list_view)
        assertEquals(listOf("second", "first"), fragment.blockAdapter.items.map { (it as FriendData).nickname })
        assertEquals("second", row(rv, 0).findViewById<TextView>(R.id.textView44)!!.text.toString())
        assertEquals("hello", row(rv, 0).findViewById<TextView>(R.id.textView45)!!.text.toString())

        row(rv, 0).performClick()
        waitUntil { shown(activity) is ProfileViewFragment && settled(activity) }
        assertEquals(second, ProfileViewFragment.userId)
        activity.onBackPressed()
        waitUntil { shown(activity) is BlockListFragment }

        row(rv, 0).findViewById<View>(R.id.imageView47)!!.performClick()
        ok("ブロックを解除しました")
        waitUntil { !fragment.loading && fragment.blockAdapter.itemCount == 1 }
        assertEquals(0, rec(me, second).getInt("blocked"))
        // an intro "null" shows none, whatever the row showed before
        assertEquals("", row(rv, 0).findViewById<TextView>(R.id.textView45)!!.text.toString())

        swipeLeft(rv, row(rv, 0))
        ok("ブロックを解除しました")
        waitUntil { !fragment.loading && fragment.blockAdapter.itemCount == 0 }
        assertEquals(0, rec(me, first).getInt("blocked"))
    }

    /** Drags [item] to the left across the whole list, as a finger does. */
    private fun swipeLeft(rv: RecyclerView, item: View) {
        val y = item.top + item.height / 2f
        val x = rv.width - 10f
        val down = SystemClock.uptimeMillis()
        rv.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        for (step in 1..10) {
            rv.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 30, MotionEvent.ACTION_MOVE, x - step * rv.width / 10f, y, 0))
        }
        rv.dispatchTouchEvent(MotionEvent.obtain(down, down + 330, MotionEvent.ACTION_UP, 10f - rv.width, y, 0))
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun blockListPagesUntilTheEnd() {
        val others = (1..21).map { ReplacementServer.seedUser("o$it", "o$it", "f", 25, 13) }
        val (activity, me) = start()
        for (other in others) ReplacementServer.call("service.example", "/App/ProfileView/$me/Block", "tui", "$other")
        val fragment = open<BlockListFragment>(activity, R.id.row_block)
        waitUntil { !fragment.loading }
        val rv = list(fragment, R.id.list_view)
        assertEquals(20, fragment.blockAdapter.itemCount)
        val rows = announced(fragment.blockAdapter)
        row(rv, 19)
        waitUntil { !fragment.loading && fragment.blockAdapter.itemCount == 21 }
        row(rv, 20)
        waitUntil { fragment.allLoaded && !fragment.loading }
        assertEquals((21 downTo 1).map { "o$it" }, fragment.blockAdapter.items.map { (it as FriendData).nickname })
        assertEquals(21, rows())
    }

    @Test
    fun errorRepliesShowTheirDialogsAndReleaseLoading() {
        val (activity, _) = start()
        ReplacementServer.reset()
        val footprints = open<FootprintFragment>(activity, R.id.row_footprint)
        waitUntil { !footprints.loading }
        assertEquals(listOf("例外", "あしあとの取得に失敗しました"), texts(dialog()))
        dialog().dismiss()
        val goods = open<GoodFragment>(activity, R.id.row_good)
        waitUntil { !goods.loading }
        assertEquals(listOf("例外", "あとで送るリストの取得に失敗しました"), texts(dialog()))
        dialog().dismiss()
        // a failure that comes without a message ends the load too
        goods.loading = true
        StatusListener(goods, 0).invoke(-1, null)
        waitUntil { !goods.loading }
        val blocks = open<BlockListFragment>(activity, R.id.row_block)
        waitUntil { !blocks.loading }
        assertEquals(listOf("例外", "ブロックリストの取得に失敗しました"), texts(dialog()))
        assertFalse((blocks.requireView() as SwipeRefreshLayout).isRefreshing)
        assertFalse(blocks.allLoaded)
    }
}
