/*
 * Drives registration, another member's profile screen and the profile edit screen through
 * MainActivity, with the in-process ReplacementServer answering every request the app makes. Each
 * test starts the app with the base class's launch and moves through screens by clicking views. It
 * then runs the main looper with waitUntil until replies arrive, and checks both what the screen
 * shows and what the server stored, read back with record or ReplacementServer.call. dialogText
 * reads the latest dialog and press dismisses it, so each expected dialog must be pressed before
 * the next action raises another. The field other carries the seeded member's uid from profile
 * into the profile view tests.
 */
package app.profileview

import android.content.DialogInterface
import android.graphics.Bitmap
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.MutableLiveData
import app.chat.ChatFragment
import app.friendsearch.FriendFragment
import app.mypage.MyPageFragment
import app.profile.edit.ProfileEditFragment
import app.registration.RegistrationFragment
import backend.ReplacementServer
import com.evvolin.app.AppTestBase
import com.evvolin.app.R
import com.evvolin.app.presentation.view.activity.MainActivity
import legal.PrivacyFragment
import legal.TermsFragment
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Registration, profile view and profile edit, through the screens as the app opens them. */
class ProfileTest : AppTestBase() {

    /**
     * Joins the latest AlertDialog's title and message with "/", as in "入力エラー/…", skipping parts
     * that are absent or empty. Returns null when no dialog was shown or the latest one is already
     * dismissed, which lets tests assert that an action raised nothing.
     */
    private fun dialogText(): String? {
        val d = ShadowDialog.getLatestDialog() as AlertDialog? ?: return null
        // A dismissed dialog stays the latest one, so without this check a dialog already pressed
        // would be read again.
        if (!d.isShowing) return null
        return listOf(androidx.appcompat.R.id.alertTitle, android.R.id.message)
            .mapNotNull { d.findViewById<TextView>(it)?.text?.toString() }.filter { it.isNotEmpty() }.joinToString("/")
    }

    /**
     * The cast has no null check, so call this only after a dialog was shown.
     */
    private fun press(button: Int = DialogInterface.BUTTON_POSITIVE) {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
        // Runs the main looper once so the click's handlers and any work they post finish before
        // the test goes on.
        waitUntil { true }
    }

    /**
     * Reads and parses the server's record at path; the !! fails the test when the server has
     * nothing there.
     */
    private fun record(path: String) = JSONObject(ReplacementServer.call("service.example", path)!!)

    // ---- registration

    private fun registration(): Pair<MainActivity, RegistrationFragment> {
        // Without registered, sign-in ends on the registration screen, which the cast below relies
        // on.
        val activity = launch()
        val fragment = shown(activity) as RegistrationFragment
        // The city spinner fills only when the city reply arrives; selecting or submitting before
        // that would act on an empty adapter.
        waitUntil { fragment.cityAdapter.count > 0 }
        return activity to fragment
    }

    /**
     * Taps the submit button, runs the looper once and returns the validation dialog's text after
     * dismissing it, or null when no dialog appeared.
     */
    private fun submit(fragment: RegistrationFragment): String? {
        fragment.getViewById<View>(R.id.back_button).performClick()
        waitUntil { true }
        return dialogText().also { if (it != null) press() }
    }

    @Test
    fun registrationPostsTheProfileAndOpensFriendSearch() {
        val (activity, fragment) = registration()
        // no back arrow, no title on the registration screen, although its child pages set theirs
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tv_title)!!.visibility)
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.img_back)!!.visibility)
        assertEquals("30 歳", fragment.getViewById<Spinner>(R.id.inputAge).selectedItem)
        val me = ReplacementServer.uid("device-1")
        // The first city the server lists for prefecture 13, which the city spinner should show
        // first.
        val tokyo = record("/App/MyProfile/$me/Cities/13").getJSONArray("recs").getJSONObject(0)
        // Index 12 is the thirteenth entry; the test then waits for prefecture 13's cities and
        // expects prefecture 13 in the saved record.
        fragment.getViewById<Spinner>(R.id.inputHeight).setSelection(12)
        waitUntil { fragment.cityAdapter.getItem(0) == tokyo.getString("value") }
        // the longest nickname allowed
        fragment.getViewById<EditText>(R.id.nick_name).setText("はなこ".repeat(4))
        fragment.getViewById<Spinner>(R.id.inputBloodType).setSelection(1)
        fragment.getViewById<CheckBox>(R.id.cb_personal_info).isChecked = true
        fragment.getViewById<View>(R.id.back_button).performClick()
        waitUntil { shown(activity) is FriendFragment }
        // The same flag that launch(registered = true) writes, so a later start skips
        // registration.
        assertTrue(app.getSharedPreferences(app.packageName, 0).getBoolean("KEY_REGISTRATION_FLG", false))
        val recs = record("/App/MyProfile/$me").getJSONObject("recs")
        // Age 30 comes from the spinner's default, "30 歳", which the test never changes.
        assertEquals(listOf("はなこ".repeat(4), "f", 13, 30), listOf(recs.getString("nickname"), recs.getString("gender"), recs.getInt("prefecture"), recs.getInt("age")))
    }

    @Test
    fun registrationLinksOpenTheirPopupsAndTheOptionTurnsItsArrow() {
        val (_, fragment) = registration()
        val agree = fragment.getViewById<TextView>(R.id.agree_text)
        val text = agree.text as Spanned
        // Sorting by start position makes spans[0] the first link in the text and spans[1] the
        // second.
        val spans = text.getSpans(0, text.length, ClickableSpan::class.java).sortedBy { text.getSpanStart(it) }
        assertEquals(listOf("利用規約", "プライバシーポリシー"), spans.map { text.substring(text.getSpanStart(it), text.getSpanEnd(it)) })
        // Background, main popup and work popup: the first link shows the background and main
        // popup, the second shows the background and work popup.
        val popups = listOf(R.id.cl_diaog_background, R.id.cl_diaog_main, R.id.cl_popup_work).map { fragment.getViewById<View>(it) }
        spans[0].onClick(agree)
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.GONE), popups.map { it.visibility })
        assertTrue(fragment.childFragmentManager.findFragmentById(R.id.container) is TermsFragment)
        fragment.getViewById<View>(R.id.button_1).performClick()
        assertEquals(listOf(View.GONE, View.GONE, View.GONE), popups.map { it.visibility })
        spans[1].onClick(agree)
        assertEquals(listOf(View.VISIBLE, View.GONE, View.VISIBLE), popups.map { it.visibility })
        // Tapping this image closes the popups as well, just as button_1 does.
        fragment.getViewById<View>(R.id.couple_image).performClick()
        assertEquals(listOf(View.GONE, View.GONE, View.GONE), popups.map { it.visibility })

        val arrow = fragment.getViewById<ImageView>(R.id.button37)
        fragment.getViewById<CheckBox>(R.id.chip_group_option).isChecked = true
        // createdFromResId tells which drawable resource the arrow was last given.
        assertEquals(R.drawable.arrow_d_purple, shadowOf(arrow.drawable).createdFromResId)
        fragment.getViewById<CheckBox>(R.id.chip_group_option).isChecked = false
        assertEquals(R.drawable.arrow_d, shadowOf(arrow.drawable).createdFromResId)

        // a recreated screen keeps one copy of each page
        launched.last().recreate()
        val again = shown(launched.last().get()) as RegistrationFragment
        // Exactly one TermsFragment and one PrivacyFragment, so the pages restored with the screen
        // were not added a second time.
        assertEquals(listOf(TermsFragment::class.java, PrivacyFragment::class.java), again.childFragmentManager.fragments.map { it.javaClass })
    }

    @Test
    fun registrationChecksAgreementThenNicknameThenItsLength() {
        val (activity, fragment) = registration()
        fragment.getViewById<EditText>(R.id.nick_name).setText("")
        // Agreement is checked first, so an empty nickname is not reported while the box is
        // unchecked.
        assertEquals("入力エラー/利用規約及びプライバシーポリシーに同意してください", submit(fragment))
        fragment.getViewById<CheckBox>(R.id.cb_personal_info).isChecked = true
        assertEquals("入力エラー/ニックネームを入力してください", submit(fragment))
        fragment.getViewById<EditText>(R.id.nick_name).setText("あ".repeat(13))
        // Thirteen characters is one over the limit.
        assertEquals("入力エラー/ニックネームは12文字以内で入力してください", submit(fragment))
        assertTrue(shown(activity) is RegistrationFragment)
    }

    // ---- profile view

    private var other = 0

    /** Opens たろう's profile from his card on the friend screen, as a user does, or that of [uid], a member no card shows. */
    private fun profile(uid: Int? = null): Pair<MainActivity, ProfileViewFragment> {
        // Seeded before launch: a 25-year-old in prefecture 13 on another device, with the uid
        // kept in other for the tests.
        other = ReplacementServer.seedUser("device-2", "たろう", "m", 25, 13)
        val activity = launch(registered = true)
        val friends = shown(activity) as FriendFragment
        waitUntil { !friends.isLoading }
        // Tapping the first card opens that member's profile, as a user would.
        if (uid == null) row(list(friends, R.id.rv_friends), 0).performClick()
        else activity.showFragment(ProfileViewFragment.newInstance(uid, "Search"))
        // Waits for the screen and for the progress overlay to hide, so the profile request has
        // finished.
        waitUntil { shown(activity) is ProfileViewFragment && settled(activity) }
        return activity to shown(activity) as ProfileViewFragment
    }

    private fun text(fragment: ProfileViewFragment, id: Int) = fragment.requireView().findViewById<TextView>(id)!!.text.toString()

    /**
     * Clicks the view and returns the dialog it raises; waitUntil times out after 10 s when none
     * appears, so use it only for actions expected to show one.
     */
    private fun tap(fragment: ProfileViewFragment, id: Int): String? {
        fragment.requireView().findViewById<View>(id)!!.performClick()
        waitUntil { dialogText() != null }
        return dialogText()
    }

    @Test
    fun profileViewShowsTheMemberWithPreviewAndChat() {
        val (activity, fragment) = profile()
        // The member's record as the server serves it to device-1's uid.
        val rec = JSONObject(ReplacementServer.call("service.example", "/App/ProfileView/$other", "tui", "${ReplacementServer.uid("device-1")}")!!).getJSONObject("data")
        assertEquals("たろう", text(fragment, R.id.tv_nickname))
        // Age, prefecture name and the record's city, joined with spaces.
        assertEquals("25歳 東京都 ${rec.getString("city")}", text(fragment, R.id.tv_info))
        // The stored intro holds a literal backslash-n, which the screen shows as a line break.
        assertEquals(rec.getString("intro").replace("\\n", "\n"), text(fragment, R.id.tv_intro))
        assertEquals(View.VISIBLE, fragment.requireView().findViewById<View>(R.id.tv_new)!!.visibility)
        assertEquals("プロフィール", activity.findViewById<TextView>(R.id.tv_title)!!.text.toString())
        // the visit left my footprint on him
        assertEquals(ReplacementServer.uid("device-1"), JSONObject(ReplacementServer.call("service.example", "/App/FootmarkData/$other")!!)
            .getJSONObject("data").getJSONArray("recs").getJSONObject(0).getInt("uid"))

        // Tapping the photo opens the activity's preview overlay.
        fragment.requireView().findViewById<View>(R.id.imageView19)!!.performClick()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.constraint_preview)!!.visibility)

        fragment.requireView().findViewById<View>(R.id.btn_chat)!!.performClick()
        waitUntil { shown(activity) is ChatFragment }
        assertEquals(other, shown(activity)!!.requireArguments().getInt("uid"))
        ChatFragment.mTimer.cancel() // the chat polls until the screen stops; later tests reset the server
    }

    @Test
    fun profileViewSavesForLaterBlocksUnblocksAndReports() {
        val (_, fragment) = profile()
        val me = ReplacementServer.uid("device-1")
        fun rec() = JSONObject(ReplacementServer.call("service.example", "/App/ProfileView/$me", "tui", "$other")!!).getJSONObject("data")
        // Saving shows its result dialog at once, so a single press closes it.
        assertEquals("あとで送るに保存しました", tap(fragment, R.id.btn_good)); press()
        assertEquals(1, rec().getInt("good"))
        // saving marks "good" only: the next Block tap still offers to block
        assertEquals("この会員をブロックして宜しいですか？", tap(fragment, R.id.btn_block)); press()
        waitUntil { dialogText() == "ブロックしました" }; press()
        assertEquals(1, rec().getInt("blocked"))
        // With the member blocked, the same button now offers to unblock.
        assertEquals("この会員のブロックを解除して宜しいですか？", tap(fragment, R.id.btn_block)); press()
        waitUntil { dialogText() == "ブロックを解除しました" }; press()
        assertEquals(0, rec().getInt("blocked"))
        assertEquals("この会員を通報して宜しいですか？", tap(fragment, R.id.btn_report)); press()
        waitUntil { dialogText() == "通報しました" }; press()
        assertEquals(1, rec().getInt("report"))
    }

    @Test
    fun profileViewErrorRepliesShowTheirMessages() {
        // No member has uid 999, so loading fails and the error dialog appears.
        val (activity, fragment) = profile(uid = 999)
        assertEquals("エラー/会員情報の取得に失敗しました", dialogText()); press()
        // nothing loaded: Block does nothing
        fragment.requireView().findViewById<View>(R.id.btn_block)!!.performClick()
        waitUntil { true }
        // The error dialog was pressed, so null here means Block raised nothing.
        assertNull(dialogText())

        // opened again from elsewhere, the screen loads the new member
        activity.findViewById<View>(R.id.img_home)!!.performClick()
        waitUntil { shown(activity) is MyPageFragment }
        // The test keeps the earlier fragment reference and waits on its nickname, so it relies on
        // that screen loading the new member.
        activity.showFragment(ProfileViewFragment.newInstance(other, "Search"))
        // the member is gone by the time I act
        waitUntil { text(fragment, R.id.tv_nickname) == "たろう" }
        // Clears the server's data so the member no longer exists and the actions below fail.
        ReplacementServer.reset()
        assertEquals("エラー/あとで送るの保存に失敗しました", tap(fragment, R.id.btn_good)); press()
        // Block still asks first; the error comes after the confirmation is pressed.
        tap(fragment, R.id.btn_block); press()
        waitUntil { dialogText() == "エラー/ブロックに失敗しました" }; press()
        // a failed request only hides the overlay
        ReplacementServer.stop()
        // With the server stopped, the request fails at the connection instead of bringing an
        // error reply.
        fragment.requireView().findViewById<View>(R.id.btn_good)!!.performClick()
        Thread.sleep(500) // the refused connection comes back on OkHttp's thread
        // The overlay hides only after the failure is handled, so the dialog check below comes
        // after it.
        waitUntil { activity.findViewById<View>(R.id.constraint_progress)!!.visibility == View.GONE }
        assertNull(dialogText())
    }

    // ---- profile edit

    private fun edit(): Pair<MainActivity, ProfileEditFragment> {
        // The registered user is seeded with the nickname "me", which the edit screen should show.
        val activity = launch(registered = true)
        activity.findViewById<View>(R.id.img_home)!!.performClick()
        // ProfileEditFragment.nickname is filled from the my page's load; waiting for it keeps the
        // edit screen from opening before that data arrives.
        waitUntil { shown(activity) is MyPageFragment && ProfileEditFragment.nickname == "me" }
        shown(activity)!!.requireView().findViewById<View>(R.id.row_profile_edit)!!.performClick()
        waitUntil { shown(activity) is ProfileEditFragment }
        return activity to shown(activity) as ProfileEditFragment
    }

    /**
     * Sets both fields, taps update and returns the dialog text after pressing it; every call
     * expects a dialog and times out without one.
     */
    private fun save(fragment: ProfileEditFragment, nickname: String, intro: String): String? {
        (fragment.findCachedView(R.id.nicknameEdit) as EditText).setText(nickname)
        (fragment.findCachedView(R.id.introEdit) as EditText).setText(intro)
        fragment.findCachedView(R.id.updateImageView)!!.performClick()
        waitUntil { dialogText() != null }
        return dialogText().also { press() }
    }

    @Test
    fun profileEditUploadsThePhotoUpdatesAndReturnsToMyPage() {
        val (activity, fragment) = edit()
        assertEquals("プロフ編集", activity.findViewById<TextView>(R.id.tv_title)!!.text.toString())
        assertEquals("me", (fragment.findCachedView(R.id.nicknameEdit) as EditText).text.toString())
        @Suppress("UNCHECKED_CAST")
        (fragment.getViewModel().bitmapData as MutableLiveData<Bitmap?>).value = Bitmap.createBitmap(1280, 960, Bitmap.Config.ARGB_8888)
        assertEquals(1280, ProfileEditFragment.pickedImage!!.width)
        assertEquals("完了/プロフィールを更新しました", save(fragment, "じろう", "よろしく\nお願いします"))
        // scaled to the account's photo width before the upload
        assertEquals(640, ProfileEditFragment.pickedImage!!.width)
        // After the success dialog is pressed the app goes back to my page.
        waitUntil { shown(activity) is MyPageFragment }
        val me = ReplacementServer.uid("device-1")
        val recs = record("/App/MyProfile/$me").getJSONObject("recs")
        // The intro keeps its line break, and photoStatus becomes 1 after the upload.
        assertEquals(listOf("じろう", "よろしく\nお願いします", 1), listOf(recs.getString("nickname"), recs.getString("intro"), recs.getInt("photoStatus")))
        waitUntil { shown(activity)!!.requireView().findViewById<TextView>(R.id.tv_mypage_nickname)!!.text.toString() == "じろう" }
    }

    @Test
    fun profileEditChecksShowTheLastFailingMessage() {
        val (_, fragment) = edit()
        // An empty nickname with a valid intro reports the nickname.
        assertEquals("入力エラー/ニックネームを入力してください", save(fragment, "", "よろしく"))
        assertEquals("入力エラー/ニックネームは12文字以内で入力してください", save(fragment, "あ".repeat(13), "よろしく"))
        // Both fields empty: the intro message wins, so the intro check runs after the nickname
        // check and its message replaces the earlier one.
        assertEquals("入力エラー/自己紹介を入力してください", save(fragment, "", ""))
        // 1001 characters is one over the intro limit.
        assertEquals("入力エラー/自己紹介は1以上、1000文字以内で入力してください", save(fragment, "じろう", "あ".repeat(1001)))
    }
}
