package app.mypage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import app.core.AppHelper
import app.friend.FootprintFragment
import app.friend.GoodFragment
import app.list.BlockListFragment
import app.model.MyProfileData
import app.profile.edit.ProfileEditFragment
import app.task.TaskRunnable
import app.webview.JsBridgeChromeClient
import com.evvolin.app.R
import com.evvolin.app.presentation.view.activity.MainActivity
import com.evvolin.app.util.AccountStore
import fragment.BaseCacheFragment
import imageloader.ImageLoader
import legal.NoticeFragment
import legal.OperatorInfoFragment
import legal.PrivacyFragment
import legal.TermsFragment
import listeners.ErrorListener
import settings.SettingsFragment
import org.json.JSONObject

/**
 * マイページ: the user's own profile, the badge counts of footprints and notices, and the menu that
 * opens the account screens.
 */
class MyPageFragment : BaseCacheFragment() {

    companion object {
        /**
         * The last profile the server sent; TaskRunnable kind 6 sets it before bindProfile().
         */
        var myProfileData = MyProfileData()
    }

    val viewCache = LinkedHashMap<Int, View>()

    /**
     * Returns null when the view is absent, e.g. after onDestroyView.
     */
    fun findCachedView(id: Int): View? {
        val cached = viewCache[id]
        if (cached != null) return cached
        val found = view?.findViewById<View?>(id) ?: return null
        viewCache[id] = found
        return found
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_my_page, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupToolbar()

        val main = activity as MainActivity
        // The badge page reports its counts through an alert that JsBridgeChromeClient kind 1
        // writes into this screen's badges.
        val badgeHelper = AppHelper(main)
        badgeHelper.webView = findCachedView(R.id.webview_mypage) as WebView
        badgeHelper.url = String.format("https://service.example/web/MyPage/%s", AccountStore[main].userId)
        badgeHelper.loadWebView()
        badgeHelper.webView!!.webChromeClient = JsBridgeChromeClient(1, this)

        findCachedView(R.id.row_profile_edit)!!.setOnClickListener { main.showFragment(ProfileEditFragment()) }
        findCachedView(R.id.row_footprint)!!.setOnClickListener { main.showFragment(FootprintFragment()) }
        findCachedView(R.id.row_good)!!.setOnClickListener { main.showFragment(GoodFragment()) }
        findCachedView(R.id.row_block)!!.setOnClickListener { main.showFragment(BlockListFragment()) }
        findCachedView(R.id.row_notice)!!.setOnClickListener { main.showFragment(NoticeFragment()) }
        findCachedView(R.id.row_setting)!!.setOnClickListener { main.showFragment(SettingsFragment()) }
        // Registration leaves the legal pages on their new addresses; from here they show the
        // account's own pages.
        findCachedView(R.id.row_terms)!!.setOnClickListener {
            TermsFragment.useNewTerms = false
            main.showFragment(TermsFragment())
        }
        findCachedView(R.id.row_privacy)!!.setOnClickListener {
            PrivacyFragment.useNewPolicy = false
            main.showFragment(PrivacyFragment())
        }
        findCachedView(R.id.row_operator)!!.setOnClickListener { main.showFragment(OperatorInfoFragment()) }

        loadProfile()
    }

    /**
     * Shown again (after the profile edit or a back press): the profile may have changed.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) loadProfile()
    }

    fun loadProfile() {
        val main = activity as MainActivity
        val appHelper = AppHelper(main, { json: JSONObject -> activity?.runOnUiThread(TaskRunnable(json, 6, this)) }, ErrorListener(0, main))
        appHelper.fetchData(String.format("https://service.example/App/MyProfile/%s", AccountStore[main].userId))
    }

    /**
     * Shows the profile and hands it to the profile edit screen, which starts from these values.
     */
    fun bindProfile() {
        val profile = myProfileData
        ProfileEditFragment.imageUrl = profile.thumbUrl
        ProfileEditFragment.nickname = profile.nickname
        ProfileEditFragment.intro = profile.intro
        ProfileEditFragment.gender = profile.gender

        (findCachedView(R.id.tv_mypage_nickname) as TextView?)?.text = profile.nickname
        val thumb = findCachedView(R.id.iv_mypage_thumb) as ImageView? ?: return
        if (profile.thumbUrl.isNotEmpty()) {
            if (ImageLoader.instance == null) {
                ImageLoader.instance = ImageLoader(requireContext())
            }
            ImageLoader.instance!!.load(profile.thumbUrl)
                .placeholder(if (profile.gender != "m") R.drawable.photo_f else R.drawable.photo_m)
                .into(thumb)
        }
    }

    override fun setupToolbar() {
        (activity as MainActivity).setToolbarControls(false, false)
        (activity as MainActivity).setToolbarTitle("マイページ")
        (activity as MainActivity).showNavIcons()
        (activity as MainActivity).selectNavIcon(R.id.img_home)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }
}
