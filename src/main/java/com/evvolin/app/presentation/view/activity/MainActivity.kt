/*
 * Hosts the app's single-activity UI: on first creation it builds an AES-encrypted sign-in token
 * from the device ID and current time and posts it with package and version fields as a form, then
 * on every creation wires the toolbar, preview and navigation views to click listeners. Screens
 * are fragments in one root container, tagged by class name so showFragment can find and reuse
 * them, while hideOtherFragments hides the rest. Views are fetched through a shared ID-to-view
 * cache. The back key pops the back stack until only root screens remain, then asks before
 * exiting, and notification permission leads to fetching the push token.
 */
package com.evvolin.app.presentation.view.activity

import androidx.core.content.ContextCompat
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import kotlin.jvm.internal.Ref.BooleanRef
import com.evvolin.app.util.AccountStore
import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Base64
import android.util.Log
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.chat2.ChatListFragment
import com.google.firebase.messaging.FirebaseMessaging
import com.evvolin.app.R
import com.evvolin.app.data.entity.LoginEntity
import app.core.AppHelper
import fragment.BaseCacheFragment
import app.friendsearch.FriendFragment
import listeners.BackStackListener
import app.presentation.listeners.ActionClickListener
import app.presentation.listeners.ButtonClickListener
import listeners.ErrorListener
import app.presentation.listeners.FriendTabClickListener
import app.presentation.listeners.MainActivityCallbacks
import app.input.TouchListener
import login.LoginCallback
import app.mypage.MyPageFragment
import app.registration.RegistrationFragment
import network.ResponseCallback
import okhttp3.FormBody
import security.SessionKeys
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlin.reflect.full.memberProperties

class MainActivity : AppCompatActivity() {

    /**
     * Maps view IDs to views already found; nothing in this class removes entries, so each cached
     * view is held as long as the activity.
     */
    @JvmField
    val viewCache = LinkedHashMap<Int, View>()

    /**
     * Checks the cache first and falls back to findViewById; only non-null results are stored, so
     * a missing ID is searched again on every call, and callers that cast the null result with
     * `as` throw.
     */
    fun findCachedView(viewId: Int): View? {
        var result = viewCache[viewId]
        if (result == null) {
            result = findViewById<View>(viewId)
            if (result != null) {
                viewCache[viewId] = result
            }
        }
        return result
    }

    /**
     * Registered in a field initializer, so it exists before the activity starts, as
     * registerForActivityResult requires; the permission result goes to MainActivityCallbacks.
     */
    @JvmField
    val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), MainActivityCallbacks(this@MainActivity))

    companion object {
        @JvmStatic
        fun hideOtherFragments(fm: FragmentManager, transaction: FragmentTransaction, target: BaseCacheFragment) {
            for (current in fm.fragments) {
                if (current.isVisible) {
                    val className = target::class.java.name
                    if (current::class.java.name != className) {
                        transaction.hide(current)
                    }
                }
            }
        }
    }

    /**
     * Looks up the fragment by its class-name tag. A visible match returns at once, skipping the
     * bottom-menu reload; a hidden match is shown and the passed instance is discarded; no match
     * adds the passed instance with a back stack entry.
     */
    fun showFragment(target: BaseCacheFragment) {
        val fm = supportFragmentManager
        val transaction = fm.beginTransaction()
        val currentFragment = fm.findFragmentByTag(target::class.java.name)
        if (currentFragment != null) {
            if (currentFragment.isVisible) {
                return
            }
            hideOtherFragments(fm, transaction, target)
            transaction.show(currentFragment)
            transaction.commit()
            (currentFragment as BaseCacheFragment).setupToolbar()
            loadMyPage()
        } else {
            hideOtherFragments(fm, transaction, target)
            // The class-name tag is what findFragmentByTag uses above to find this fragment again.
            transaction.add(R.id.root_container, target, target::class.java.name)
            transaction.addToBackStack(null)
            transaction.commit()
        }


        (findCachedView(R.id.webviewBottomMenu) as WebView).reload()
    }

    /**
     * Each non-FriendFragment is removed in its own transaction, and every removal also pops the
     * whole back stack (null name with INCLUSIVE). A FriendFragment already present survives, so
     * showFragment then finds it by tag and reuses it instead of targetFragment.
     */
    fun clearFragmentsAndShow(targetFragment: FriendFragment) {
        val fragmentManager = supportFragmentManager
        val fragments = fragmentManager.fragments

        for (fragment in fragments) {
            if (fragment.javaClass.name != FriendFragment::class.java.name) {
                supportFragmentManager.beginTransaction()
                    .remove(fragment)
                    .commit()
                supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }
        }

        showFragment(targetFragment)
    }

    /**
     * Three outcomes: already granted fetches the push token; if a rationale is due, a dialog
     * (asking the user to allow notifications in device Settings, with "set now" and "later"
     * buttons) links to this app's settings page; otherwise the system permission prompt is
     * launched.
     */
    fun requestNotificationPermission() {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            fetchPushToken()
        } else {
            if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                val alert = AlertDialog.Builder(this)
                    .setMessage("デバイスの「設定」で通知の権限を許可してください。")
                    .setPositiveButton("設定する") { _, _ ->
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        // A "package" URI with this app's package name makes the settings intent
                        // open this app's details page.
                        val uri = Uri.fromParts("package", packageName, null)
                        intent.data = uri
                        startActivity(intent)
                    }
                    .setNegativeButton("後で設定する") { dialog, _ -> dialog.dismiss() }
                    .create()
                alert.show()
            } else {
                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }

    /**
     * Exceptions thrown while requesting the token are swallowed, so a failure here has no visible
     * effect.
     */
    fun fetchPushToken() {
        try {
            FirebaseMessaging.getInstance().token.addOnCompleteListener(MainActivityCallbacks(this))
        } catch (e: Exception) {
        }
    }

    fun hideLoadingOverlay() {
        (findCachedView(R.id.loading_overlay) as ConstraintLayout).visibility = View.GONE
    }

    /**
     * Visibility is read immediately but the hide is posted to the main looper. Example: if
     * showProgressOverlay was posted but has not run yet, this check sees the overlay hidden and
     * does nothing, and the overlay then appears.
     */
    fun dismissOverlayIfVisible() {
        val progressBar: ConstraintLayout = findCachedView(R.id.constraint_progress) as ConstraintLayout
        if (progressBar.visibility == View.VISIBLE) {
            Handler(Looper.getMainLooper()).post {
                progressBar.visibility = View.GONE
            }
        }
    }

    /**
     * Resets to the default state (iconSelect unselected, chat selected), then swaps both only
     * when the ID matches iconSelect; any other ID leaves chat selected.
     */
    fun updateIconSelection(clickedIconId: Int) {
        (findCachedView(R.id.iconSelect) as ImageView).setImageResource(R.drawable.ofunakuri_icon_unselected)
        (findCachedView(R.id.icon_chat) as ImageView).setImageResource(R.drawable.chat_icon_selected)

        when (clickedIconId) {
            (findCachedView(R.id.iconSelect) as ImageView).id -> {
                (findCachedView(R.id.iconSelect) as ImageView).setImageResource(R.drawable.ofunakuri_icon_selected)
                (findCachedView(R.id.icon_chat) as ImageView).setImageResource(R.drawable.chat_icon_unselected)
            }
        }
    }

    fun hideNavIcons() {
        (findCachedView(R.id.img_messages) as ImageView).visibility = View.GONE
        (findCachedView(R.id.img_twitter) as ImageView).visibility = View.GONE
        (findCachedView(R.id.img_home) as ImageView).visibility = View.GONE
        (findCachedView(R.id.img_home) as ImageView).visibility = View.GONE
        (findCachedView(R.id.img_messages) as ImageView).visibility = View.GONE
        (findCachedView(R.id.img_twitter) as ImageView).visibility = View.GONE
    }

    /**
     * The URL is formatted from the My Page path with the stored user ID, and the helper loads it
     * into the middle web view.
     */
    fun loadMyPage() {
        val networkHelper = AppHelper(this)
        val middleMenu = findCachedView(R.id.webViewMiddleMenu) as WebView
        networkHelper.webView = middleMenu
        networkHelper.url = String.format("https://service.example/web/MyPage/%s", AccountStore[this].userId)
        networkHelper.loadWebView()
    }

    /**
     * Makes the title visible before setting its text, so a hidden title shows once any title is
     * set.
     */
    fun setToolbarTitle(title: String) {
        if ((findCachedView(R.id.tv_title) as TextView).visibility != View.VISIBLE) {
            (findCachedView(R.id.tv_title) as TextView).visibility = View.VISIBLE
        }
        (findCachedView(R.id.tv_title) as TextView).text = title
    }

    fun showNavIcons() {
        (findCachedView(R.id.img_messages) as ImageView).visibility = View.VISIBLE
        (findCachedView(R.id.img_twitter) as ImageView).visibility = View.VISIBLE
        (findCachedView(R.id.img_home) as ImageView).visibility = View.VISIBLE
        (findCachedView(R.id.img_home) as ImageView).visibility = View.VISIBLE
        (findCachedView(R.id.img_messages) as ImageView).visibility = View.VISIBLE
        (findCachedView(R.id.img_twitter) as ImageView).visibility = View.VISIBLE
    }


    fun showPreviewImage(drawable: Drawable) {
        (findCachedView(R.id.constraint_preview) as ConstraintLayout).visibility = View.VISIBLE
        (findCachedView(R.id.iv_preview) as ImageView).setImageDrawable(drawable)
    }

    /**
     * Posting lets this be called from any thread; the `!!` throws inside the posted task if the
     * view is missing.
     */
    fun showProgressOverlay() {
        Handler(Looper.getMainLooper()).post { findCachedView(R.id.constraint_progress)!!.visibility = View.VISIBLE }
    }

    /**
     * Icons toggle between VISIBLE and GONE, but the back arrow uses INVISIBLE so it keeps its
     * layout space; showing it attaches a new click listener each time.
     */
    fun setToolbarControls(showBack: Boolean, showIcons: Boolean) {
        if ((findCachedView(R.id.tv_title) as TextView).visibility != View.VISIBLE) {
            (findCachedView(R.id.tv_title) as TextView).visibility = View.VISIBLE
        }
        if (showIcons) {
            (findCachedView(R.id.icon_user) as ImageView).visibility = View.VISIBLE
            (findCachedView(R.id.icon_chat) as ImageView).visibility = View.VISIBLE
            (findCachedView(R.id.iconSelect) as ImageView).visibility = View.VISIBLE
        } else {
            (findCachedView(R.id.icon_user) as ImageView).visibility = View.GONE
            (findCachedView(R.id.icon_chat) as ImageView).visibility = View.GONE
            (findCachedView(R.id.iconSelect) as ImageView).visibility = View.GONE
        }
        if (showBack) {
            (findCachedView(R.id.img_back) as ImageView).visibility = View.VISIBLE
            (findCachedView(R.id.img_back) as ImageView).setOnClickListener(
                ButtonClickListener(this, 0)
            )
        } else {
            (findCachedView(R.id.img_back) as ImageView).visibility = View.INVISIBLE
        }
    }

    /**
     * All three icons are reset to their default drawables first, then only the icon whose ID
     * matches is highlighted; an unmatched ID leaves all three at their defaults.
     */
    fun selectNavIcon(clickedIconId: Int) {
        (findCachedView(R.id.img_home) as ImageView).setImageResource(R.drawable.home_icon_black)
        (findCachedView(R.id.img_messages) as ImageView).setImageResource(R.drawable.trail_menu)
        (findCachedView(R.id.img_twitter) as ImageView).setImageResource(R.drawable.sheaicon)

        when (clickedIconId) {
            (findCachedView(R.id.img_home) as ImageView).id -> (findCachedView(R.id.img_home) as ImageView).setImageResource(R.drawable.home_icon)
            (findCachedView(R.id.img_messages) as ImageView).id -> (findCachedView(R.id.img_messages) as ImageView).setImageResource(R.drawable.trail_menu_orenge)
            (findCachedView(R.id.img_twitter) as ImageView).id -> (findCachedView(R.id.img_twitter) as ImageView).setImageResource(R.drawable.sheaicon_orenge)
        }
    }

    /**
     * Wrapping the base context lets ViewPump interceptors act on every view this activity
     * inflates.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base))
    }

    /**
     * super.onBackPressed is not called, so this method alone decides between popping and exiting.
     */
    override fun onBackPressed() {
        dismissOverlayIfVisible()
        Log.d("onBackPressed", "Back button pressed")

        // The four root screens; when only these remain, back means exit.
        val relevantFragmentNames = arrayOf(
            FriendFragment::class.java.name,
            ChatListFragment::class.java.name,
            RegistrationFragment::class.java.name,
            MyPageFragment::class.java.name
        )

        // Exact class-name match, so a subclass of a root screen is not counted.
        val count = supportFragmentManager.fragments.count { fragment ->
            val matches = relevantFragmentNames.any { fragmentName ->
                fragment.javaClass.name == fragmentName
            }
            if (matches) {
                Log.d("onBackPressed", "Fragment found: ${fragment.javaClass.name}")
            }
            matches
        }

        Log.d("onBackPressed", "Total fragments in stack: ${supportFragmentManager.fragments.size}")
        Log.d("onBackPressed", "Count of relevant fragments: $count")

        // Example: FriendFragment and ChatListFragment only gives size 2 and count 2, so the
        // dialog asks whether to exit the app; adding one other fragment gives 3 > 2 and the back
        // stack is popped. Hidden fragments count too.
        if (supportFragmentManager.fragments.size <= count) {
            Log.d("onBackPressed", "Showing exit confirmation dialog")
            AlertDialog.Builder(this)
                .setMessage("アプリを終了して宜しいですか？")
                .setPositiveButton("終了する") { _, _ -> finish() }
                .setNegativeButton("キャンセル", null)
                .show()
        } else {
            Log.d("onBackPressed", "Popping back stack")
            supportFragmentManager.popBackStack()
        }
    }



    /**
     * Sign-in runs only when savedInstanceState is null, so recreation after a configuration
     * change does not sign in again, while the listener wiring below runs every time.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        if (savedInstanceState == null) {
            val loginCallback = LoginCallback(15, this)
            // Preferences are assigned before sessionSecret() is called below.
            SessionKeys.preferences = getSharedPreferences(packageName, Context.MODE_PRIVATE)

            this.showProgressOverlay()

            val loginEntity = LoginEntity()
            // ANDROID_ID can be null, in which case an empty string is used.
            val deviceId: String = Settings.Secure.getString(this.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
            // Three tab-separated fields: a fixed literal, the device ID and the current time in
            // milliseconds.
            val plainText = "kikt\t$deviceId\t${System.currentTimeMillis()}"

            // Token: key bytes + AES/CBC ciphertext + IV, Base64-encoded and prefixed with a checksum letter
            var signInToken: String? = null
            try {
                val key = SessionKeys.sessionSecret()
                // A fresh random 16-byte IV, the AES block size, is made for each token.
                val iv = ByteArray(16).apply { SecureRandom().nextBytes(this) }
                val ivSpec = IvParameterSpec(iv)
                // AES accepts only 16-, 24- or 32-byte keys; the suffix adds 8 ASCII bytes, so the
                // secret must be 8, 16 or 24 bytes in UTF-8, or init throws and the catch below
                // absorbs it.
                val keySpec = SecretKeySpec(
                    (key + "KEY_PART").toByteArray(Charsets.UTF_8), "AES"
                )

                val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding").apply {
                    init(Cipher.ENCRYPT_MODE, keySpec, ivSpec)
                }

                // PKCS5 padding rounds up to the next 16-byte multiple; for example, 40 plaintext
                // bytes become 48.
                val encrypted = cipher.doFinal(plainText.toByteArray(Charsets.UTF_8))
                val keyBytes = key.toByteArray(Charsets.UTF_8)

                // Token layout: secret bytes, then ciphertext, with the IV as the final 16 bytes.
                val combined = keyBytes + encrypted + iv
                // No padding and no line wrapping, so the string has no '=' or newline characters.
                val base64 = Base64.encodeToString(combined, Base64.NO_PADDING or Base64.NO_WRAP)

                val checksum = base64.sumOf { it.code }
                // The prefix letter is 'A' plus the char-code sum mod 26; for example, a sum of
                // 100 gives 100 % 26 = 22, which is 'W'.
                signInToken = ('A' + (checksum % 26)).toString() + base64

            } catch (e: Exception) {
            }
            // If any step above threw, signInToken is still null and this `!!` throws
            // NullPointerException, ending onCreate.
            loginEntity.uu = signInToken!!
            loginEntity.pn = this.packageName
            loginEntity.vc = packageManager.getPackageInfo(packageName, 0).versionCode
            loginEntity.vn = packageManager.getPackageInfo(packageName, 0).versionName ?: ""

            val callback = ResponseCallback(this, 3, loginCallback)
            val errorListener = ErrorListener(0, this)
            val appHelper = AppHelper(this, callback, errorListener)

            val form = FormBody.Builder()
            // Form keys are the LoginEntity property names taken by reflection, so renaming a
            // property changes the field sent; a null value is sent as the text "null".
            for (property in LoginEntity::class.memberProperties) {
                form.add(property.name, property.get(loginEntity).toString())
            }

            appHelper.postForm(form, "https://service.example/App/SignIn")
        }

        (findCachedView(R.id.root_container) as FrameLayout).setOnClickListener(
            ActionClickListener(0)
        )
        val fragmentManager = supportFragmentManager
        fragmentManager.addOnBackStackChangedListener(BackStackListener(fragmentManager))
        (findCachedView(R.id.icon_user) as ImageView).setOnClickListener(
            ButtonClickListener(this, 5)
        )
        (findCachedView(R.id.iv_preview) as ImageView).setOnTouchListener(
            TouchListener()
        )
        (findCachedView(R.id.constraint_preview) as ConstraintLayout).setOnClickListener(
            ButtonClickListener(this, 6)
        )

        (findCachedView(R.id.img_home) as ImageView).setOnClickListener(ButtonClickListener(this, 7))
        (findCachedView(R.id.img_messages) as ImageView).setOnClickListener(ButtonClickListener(this, 8))
        // One shared flag object passed to all three tab listeners, so they all read and write the
        // same value; the last argument tells them apart.
        val friendScreen = BooleanRef()

        (findCachedView(R.id.img_twitter) as ImageView).setOnClickListener(
            FriendTabClickListener(this, friendScreen, 0)
        )
        (findCachedView(R.id.iconSelect) as ImageView).setOnClickListener(
            FriendTabClickListener(this, friendScreen, 1)
        )
        (findCachedView(R.id.icon_chat) as ImageView).setOnClickListener(
            FriendTabClickListener(this, friendScreen, 2)
        )
        (findCachedView(R.id.root_Icon_user) as ImageView).setOnClickListener(
            ButtonClickListener(this, 4)
        )
    }



}
