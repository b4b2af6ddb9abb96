/*
 * Robolectric tests of MainActivity's chat list and chat screens against ReplacementServer. start
 * signs in a registered user and seeds a partner, Hanako, who has usually already written once.
 * The helpers drive the UI by clicks and then wait in await until a fragment's loading flag,
 * ChatFragment's interval or a dialog shows that the server reply was applied. Messages are
 * written straight to the server with say. Each test shapes the server state (reset, hold/release,
 * backdate, postInfo) before the click whose request it concerns.
 */
package app.chat

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.text.Spanned
import android.text.style.URLSpan
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.chat2.ChatListFragment
import app.model.ChatData
import app.model.ChatListData
import app.model.FadData
import app.profileview.ProfileViewFragment
import backend.ReplacementServer
import com.evvolin.app.AppTestBase
import com.evvolin.app.R
import com.evvolin.app.presentation.view.activity.MainActivity
import com.evvolin.app.presentation.view.activity.advertisement.AdvertisementPopupActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.util.TimerTask

class ChatTest : AppTestBase() {

    /**
     * Server uids set by start and read by the helpers and tests afterwards; both stay 0 until
     * start runs.
     */
    private var me = 0
    private var hanako = 0

    /** Signs me in (registered) and seeds Hanako, who has written [first] to me. */
    private fun start(first: String? = "hi"): MainActivity {
        val activity = launch(registered = true)
        // My uid is read back from the server under "device-1", while Hanako is created as a new
        // user on "device-2".
        me = ReplacementServer.uid("device-1")
        hanako = ReplacementServer.seedUser("device-2", "Hanako", "f", 25, 13)
        // Passing null leaves Hanako without a message to me.
        if (first != null) say(hanako, me, first)
        return activity
    }

    /**
     * Replies can take a while on a busy machine. The clock moves on with the wait, so that delayed
     * messages of background loopers (the image loader's) come due as they would in real time.
     */
    private fun await(condition: () -> Boolean) =
        waitUntil(30_000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); condition() }

    /**
     * Posts a message through the server's chat endpoint, bypassing the app's UI: tu carries the
     * recipient and ms the text.
     */
    private fun say(from: Int, to: Int, text: String) =
        ReplacementServer.call("api-host.example", "/App/Chat/$from", "tu", "$to", "ms", text)

    private fun openChatList(activity: MainActivity): ChatListFragment {
        activity.findViewById<View>(R.id.img_messages)!!.performClick()
        // The as? cast yields null while another fragment is still shown, so the wait goes on
        // until the chat list is on screen and loaded.
        await { (shown(activity) as? ChatListFragment)?.loading == false }
        return shown(activity) as ChatListFragment
    }

    /** Opens the chat with Hanako from the chat list, as a user does, and waits for GetInfo. */
    private fun openChat(activity: MainActivity): ChatFragment {
        // Only Hanako has written, so row 0 is her chat.
        row(openChatList(activity).requireView(), R.id.fragment_recyclerview_recyclerview, 0).performClick()
        // interval reaching 5 is the sign that the GetInfo reply has been applied.
        await { (shown(activity) as? ChatFragment)?.let { ChatFragment.chatInfo.interval } == 5 }
        return shown(activity) as ChatFragment
    }

    private fun row(root: View, listId: Int, position: Int): View {
        // Rows exist only once the RecyclerView has laid them out, so the wait for a holder at
        // that position, bounded by await's 30 000 ms, comes first.
        val list = root.findViewById<RecyclerView>(listId)!!
        await { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Every item is cast to ChatData, date rows included; those have an empty type and keep their
     * label in extra.
     */
    private fun messages(chat: ChatFragment) = chat.chatAdapter.items.map { it as ChatData }

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id)!!.text.toString()


    /** Title and message of each dialog shown so far, e.g. "エラー/…". */
    private fun dialogTexts() = ShadowDialog.getShownDialogs().map { d ->
        listOf(androidx.appcompat.R.id.alertTitle, android.R.id.message)
            .mapNotNull { d.findViewById<TextView>(it)?.text?.toString()?.ifEmpty { null } }.joinToString("/")
    }

    /**
     * Throws NoSuchElementException if no dialog has been shown.
     */
    private fun dialogText() = dialogTexts().last()

    private fun sendPhoto(chat: ChatFragment): ImageView {
        // Setting bitmapData is how the fragment learns of a picked photo; it must bring up a
        // confirmation before anything is sent.
        chat.viewModel.bitmapData.value = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)
        assertEquals("確認/写真を送信して宜しいですか？", dialogText())
        press(DialogInterface.BUTTON_POSITIVE)
        // Waits for an own row whose msgType is not 1, which this test takes as the photo row.
        await { messages(chat).any { it.type == "me" && it.msgType != 1 } }
        // a poll that crossed the send may bind the row again, into a new holder
        fun image() = row(chat.requireView(), R.id.view_messages, messages(chat).size - 1).findViewById<ImageView>(R.id.imageView42)!!
        // The image loads in the background, so each check looks the row up again until its
        // ImageView has a drawable.
        await { image().drawable != null }
        return image()
    }

    private fun press(button: Int) {
        dialog().getButton(button).performClick()
        // Idling the main looper runs the work the click queued, so the request or the next dialog
        // has started before press returns.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun type(chat: ChatFragment, message: String) {
        chat.requireView().findViewById<EditText>(R.id.edit_message)!!.setText(message)
        // The send click goes through the view with id button_reload.
        chat.requireView().findViewById<View>(R.id.button_reload)!!.performClick()
    }

    @Test
    fun chatListShowsPartnersWithoutBlockedAndRefreshes() {
        val activity = start()
        val blocked = ReplacementServer.seedUser("device-3", "Blocked", "m", 40, 13)
        say(blocked, me, "hello")
        // The block is made on the server before the list opens, so the first load must already
        // leave the blocked sender out.
        ReplacementServer.call("service.example", "/App/ProfileView/$me/Block", "tui", "$blocked")
        val fragment = openChatList(activity)
        // One row, not two: the blocked user's message is filtered out.
        assertEquals(1, ChatListFragment.chatlistAdapter.items.size)
        val row = row(fragment.requireView(), R.id.fragment_recyclerview_recyclerview, 0)
        assertEquals("Hanako", text(row, R.id.chat_list_name))
        // The badge counts Hanako's one unread message.
        assertEquals("1", text(row, R.id.chat_list_badge))
        // The time column shows two-digit hours and minutes, e.g. 09:05.
        assertTrue(text(row, R.id.chat_list_time).matches(Regex("\\d\\d:\\d\\d")))
        // pull to refresh, through the listener the screen registered
        val other = ReplacementServer.seedUser("device-4", "Taro", "m", 30, 13)
        say(other, me, "yo")
        val swipe = fragment.requireView() as SwipeRefreshLayout
        // rows() is read after the refresh and must give 2, the size of the reloaded list.
        val rows = announced(ChatListFragment.chatlistAdapter)
        pull(swipe)
        await { !fragment.loading && ChatListFragment.chatlistAdapter.items.size == 2 }
        // Taro, the latest writer, is expected first.
        assertEquals("Taro", (ChatListFragment.chatlistAdapter.items[0] as ChatListData).nickname)
        assertEquals(2, rows())
        assertTrue(!swipe.isRefreshing)
    }

    @Test
    fun chatListErrorReplyShowsDialogAndStopsSpinner() {
        val activity = start()
        // reset comes after sign-in, so only the chat list request that follows meets the failing
        // server.
        ReplacementServer.reset()
        val fragment = openChatList(activity)
        assertTrue(dialogTexts().contains("例外/チャットリストの取得に失敗しました"))
        // The refresh spinner must stop on an error reply too.
        assertTrue(!(fragment.requireView() as SwipeRefreshLayout).isRefreshing)
    }

    @Test
    fun rowOpensChatAndRowPhotoOpensProfile() {
        val activity = start()
        val list = openChatList(activity)
        // The thumbnail has its own click, separate from the row's: it opens the partner's profile
        // with referer "ChatList".
        row(list.requireView(), R.id.fragment_recyclerview_recyclerview, 0).findViewById<View>(R.id.chat_list_thumb)!!.performClick()
        await { shown(activity) is ProfileViewFragment }
        assertEquals(hanako, ProfileViewFragment.userId)
        assertEquals("ChatList", ProfileViewFragment.referer)
        activity.onBackPressed()
        await { shown(activity) is ChatListFragment }
        row(list.requireView(), R.id.fragment_recyclerview_recyclerview, 0).performClick()
        await { shown(activity) is ChatFragment }
        // Opening the chat sets the row's unread count to 0.
        assertEquals(0, (ChatListFragment.chatlistAdapter.items[0] as ChatListData).newMsg)
        assertEquals(hanako, ChatFragment.uid)
    }

    @Test
    fun blockFromChatListAsksThenReloadsWithoutPartner() {
        val activity = start()
        val list = openChatList(activity)
        row(list.requireView(), R.id.fragment_recyclerview_recyclerview, 0).findViewById<View>(R.id.chat_list_more)!!.performClick()
        val overlay = activity.findViewById<View>(R.id.list_more_overlay)!!
        assertEquals(View.VISIBLE, overlay.visibility)
        overlay.findViewById<View>(R.id.overlay_button_block)!!.performClick()
        // Choosing block hides the overlay (INVISIBLE, not GONE) before the confirmation appears.
        assertEquals(View.INVISIBLE, overlay.visibility)
        assertEquals("この会員をブロックして宜しいですか？", dialogText())
        val ask = dialog()
        press(DialogInterface.BUTTON_POSITIVE)
        // The result dialog is a new instance, so the change of dialog() shows that the block
        // reply has arrived.
        await { dialog() != ask }
        assertEquals("ブロックしました", dialogText())
        press(DialogInterface.BUTTON_POSITIVE)
        await { !list.loading }
        // Closing the result dialog reloads the list, which with Hanako blocked is empty.
        assertEquals(0, ChatListFragment.chatlistAdapter.items.size)
    }

    @Test
    fun reportFailureShowsError() {
        val activity = start()
        val list = openChatList(activity)
        row(list.requireView(), R.id.fragment_recyclerview_recyclerview, 0).findViewById<View>(R.id.chat_list_more)!!.performClick()
        activity.findViewById<View>(R.id.overlay_button_report)!!.performClick()
        // reset falls between the overlay choice and the confirmation, so only the report request
        // itself fails.
        ReplacementServer.reset()
        press(DialogInterface.BUTTON_POSITIVE)
        await { dialogTexts().contains("エラー/通報に失敗しました") }
    }

    @Test
    fun chatStartsWithNicknameAndPollingStopsOnLeave() {
        val activity = start()
        openChat(activity)
        assertEquals("Hanako", activity.findViewById<TextView>(R.id.tv_title)!!.text.toString())
        activity.onBackPressed()
        await { shown(activity) is ChatListFragment }
        val task = object : TimerTask() { override fun run() {} }
        // Timer.schedule throws IllegalStateException on a cancelled timer, so this proves that
        // leaving the chat cancelled polling.
        assertTrue(runCatching { ChatFragment.mTimer.schedule(task, 0) }.exceptionOrNull() is IllegalStateException)
    }

    @Test
    fun pollingStartsWhenTheAppComesBackAfterGetInfoAnsweredInTheBackground() {
        val activity = start()
        val list = openChatList(activity)
        // hold keeps GetInfo unanswered until release, so its reply can land while the activity is
        // stopped.
        ReplacementServer.hold("/GetInfo")
        row(list.requireView(), R.id.fragment_recyclerview_recyclerview, 0).performClick()
        await { shown(activity) is ChatFragment }
        val chat = shown(activity) as ChatFragment
        // Pausing and stopping the activity's controller puts the app in the background before the
        // reply is released.
        launched.last().pause().stop()
        ReplacementServer.release()
        await { ChatFragment.chatInfo.interval == 5 }
        launched.last().start().resume()
        say(hanako, me, "back?")
        // Hanako's new message showing up after the resume proves that polling started.
        await { messages(chat).any { it.message == "back?" } }
    }

    @Test
    fun getInfoErrorShowsServerMessage() {
        val activity = start()
        val list = openChatList(activity)
        // This call only waits for the row to exist; the reset that follows makes the GetInfo
        // request from the click fail.
        row(list.requireView(), R.id.fragment_recyclerview_recyclerview, 0)
        ReplacementServer.reset()
        row(list.requireView(), R.id.fragment_recyclerview_recyclerview, 0).performClick()
        await { ShadowDialog.getLatestDialog() != null }
        assertTrue(dialogText().startsWith("エラー/"))
        // The progress view must be GONE after the error, not left over the screen.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.constraint_progress)!!.visibility)
    }

    @Test
    fun pollShowsPartnerMessagesAfterEachDaysDateRow() {
        val activity = start()
        say(hanako, me, "still up?")
        // backdate(1) is expected to move the messages so far one day back, so they get their own
        // date row before today's.
        ReplacementServer.backdate(1)
        val chat = openChat(activity)
        // Three items: a date row and the two backdated messages.
        await { messages(chat).size == 3 }
        val first = ChatFragment.lastTime
        say(hanako, me, "are you there?")
        // The poll adds today's date row and the new message, five in all.
        await { messages(chat).size == 5 }
        assertEquals(listOf("昨日", "hi", "still up?", "今日", "are you there?"), messages(chat).map { if (it.type == "") it.extra else it.message })
        // "pt" marks a partner's row, as "me" marks an own one.
        assertEquals("pt", messages(chat)[4].type)
        // lastTime moves on with a poll that brought messages.
        assertTrue(ChatFragment.lastTime != first)
        assertEquals("are you there?", text(row(chat.requireView(), R.id.view_messages, 4), R.id.textView19))
    }

    @Test
    fun sendTextAfterConfirmShowsOwnRowAndPartnerReceivesIt() {
        val activity = start()
        val chat = openChat(activity)
        // The text carries an HTML link, so the test can check how the own row renders markup.
        val sent = "hello <a href=\"https://portal.example/web/terms\">Hanako</a>"
        type(chat, sent)
        assertEquals("確認/メッセージを送信して宜しいですか？", dialogText())
        press(DialogInterface.BUTTON_POSITIVE)
        // The input is cleared as soon as the send is confirmed, before any reply.
        assertEquals("", text(chat.requireView(), R.id.edit_message))
        await { messages(chat).any { it.type == "me" && it.message == sent } }
        assertEquals(1, ChatFragment.count)
        // the own row shows the message's markup as text with its link
        val own = row(chat.requireView(), R.id.view_messages, messages(chat).indexOfFirst { it.message == sent }).findViewById<TextView>(R.id.textView16)!!
        // The anchor tags vanish from the shown text but leave one URLSpan.
        assertEquals("hello Hanako", own.text.toString())
        assertEquals(1, (own.text as Spanned).getSpans(0, own.text.length, URLSpan::class.java).size)
        // Reading Hanako's side from the server proves that the raw markup was stored unchanged.
        val theirs = JSONObject(ReplacementServer.call("api-host.example", "/App/Chat/$hanako", "tu", "$me"))
            .getJSONObject("data").getJSONArray("recs")
        assertEquals(sent, theirs.getJSONObject(theirs.length() - 1).getString("message"))
    }

    @Test
    fun sendValidationRejectsEmptyAndTooLongText() {
        val activity = start()
        val chat = openChat(activity)
        // Allowed lengths are 1 to 1000: empty and 1001 characters both give the input error,
        // while exactly 1000 reaches the confirmation.
        type(chat, "")
        assertEquals("入力エラー/メッセージを1000文字以内で入力してください", dialogText())
        press(DialogInterface.BUTTON_POSITIVE)
        type(chat, "x".repeat(1001))
        assertEquals("入力エラー/メッセージを1000文字以内で入力してください", dialogText())
        press(DialogInterface.BUTTON_POSITIVE)
        type(chat, "x".repeat(1000))
        assertEquals("確認/メッセージを送信して宜しいですか？", dialogText())
    }

    @Test
    fun sendWithoutConfirmSettingAndTenthSendOpensAd() {
        val activity = start()
        // KEY_SETTING_2 set to false turns the send confirmation off, and a stored count of 9
        // makes this send the tenth.
        app.getSharedPreferences(app.packageName, 0).edit().putBoolean("KEY_SETTING_2", false).putInt("CHAT_SEND_COUNT", 9).commit()
        ReplacementServer.postInfo("News", "Hello all")
        val chat = openChat(activity)
        val shown = ShadowDialog.getShownDialogs().size
        type(chat, "tenth")
        // No new dialog was shown, so the message went out unconfirmed.
        assertEquals(shown, ShadowDialog.getShownDialogs().size)
        var ad: Intent? = null
        await {
            // Each nextStartedActivity call takes one started intent and returns null when none is
            // left, so the sequence scans every intent started so far for the ad popup.
            generateSequence { shadowOf(activity).nextStartedActivity }
                .firstOrNull { it.component?.className == AdvertisementPopupActivity::class.java.name }?.let { ad = it }
            ad != null
        }
        assertEquals("News", (ad!!.getSerializableExtra("FAD_DATA_KEY") as FadData).title)
        // The send counter restarts at 0 once the ad has been opened.
        assertEquals(0, app.getSharedPreferences(app.packageName, 0).getInt("CHAT_SEND_COUNT", -1))
        // The popup is built from the captured intent to show that the FadData reaches its title.
        val popup = Robolectric.buildActivity(AdvertisementPopupActivity::class.java, ad).setup().get()
        assertEquals("News", text(popup.window.decorView, R.id.ad_title))
    }

    @Test
    fun pollErrorReplyShowsDialog() {
        openChat(start())
        // reset after the chat opened makes the next poll fail, and its dialog carries the
        // server's message.
        ReplacementServer.reset()
        await { dialogTexts().contains("エラー/ユーザーが見つかりません") }
    }

    @Test
    fun previewPhotoOnlyOnceLoadedATapClosesItAndAvatarOpensProfile() {
        val activity = start()
        val chat = openChat(activity)
        val image = sendPhoto(chat)
        val preview = activity.findViewById<View>(R.id.constraint_preview)!!
        val previewImage = activity.findViewById<ImageView>(R.id.iv_preview)!!
        // A tap on the loaded image opens the preview with the very same drawable.
        image.performClick()
        assertEquals(View.VISIBLE, preview.visibility)
        assertSame(image.drawable, previewImage.drawable)
        // a tap on the preview closes it and lets go of the image
        preview.performClick()
        await { preview.visibility == View.GONE }
        // Closing the preview also clears its image.
        assertNull(previewImage.drawable)
        image.setImageDrawable(null)
        // With no drawable the tap does nothing: the preview opens only for a loaded image.
        image.performClick()
        assertEquals(View.GONE, preview.visibility)
        // Row 1 holds Hanako's "hi" after the date row; its avatar opens her profile with referer
        // "Chat".
        row(chat.requireView(), R.id.view_messages, 1).findViewById<View>(R.id.imageView26)!!.performClick()
        await { shown(activity) is ProfileViewFragment }
        assertEquals(hanako, ProfileViewFragment.userId)
        assertEquals("Chat", ProfileViewFragment.referer)
    }
}
