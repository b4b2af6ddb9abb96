package app.profileview

import android.util.TypedValue
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.evvolin.app.util.AccountStore
import app.core.AppHelper
import app.model.ProfileData
import com.evvolin.app.R
import com.evvolin.app.data.entity.ProfileViewEntity
import com.evvolin.app.presentation.view.activity.MainActivity
import fragment.BaseCacheFragment
import imageloader.ImageLoader
import okhttp3.FormBody
import transform.RoundedCornersTransform
import kotlin.math.roundToInt
import kotlin.reflect.full.memberProperties

/**
 * Another member's profile. The member and the loaded data live in the companion, where the click
 * listeners and reply tasks read them.
 */
class ProfileViewFragment : BaseCacheFragment() {

    val viewCache = LinkedHashMap<Int, View>()

    companion object {
        /** uid of the member shown, sent as "tui" */
        var userId = 0
        /** the screen the profile was opened from: "FootMark", "ChatList" or "Search" */
        var referer = ""
        var profileData = ProfileData()

        fun newInstance(uid: Int, referer: String): ProfileViewFragment {
            userId = uid
            this.referer = referer
            profileData = ProfileData()
            return ProfileViewFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_profile_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (findCachedViewById(R.id.imageView19) as ImageView).setOnClickListener(ProfileClickListener(this, 0))
        findCachedViewById(R.id.btn_block)!!.setOnClickListener(ProfileClickListener(this, 1))
        findCachedViewById(R.id.btn_report)!!.setOnClickListener(ProfileClickListener(this, 2))
        findCachedViewById(R.id.btn_chat)!!.setOnClickListener(ProfileClickListener(this, 3))
        findCachedViewById(R.id.btn_good)!!.setOnClickListener(ProfileClickListener(this, 4))
        setupToolbar()
    }

    /**
     * MainActivity.showFragment shows an existing instance again instead of the new one, so the
     * profile is loaded here whenever the member shown is not the one loaded.
     */
    override fun setupToolbar() {
        (activity as MainActivity).run {
            setToolbarControls(true, false)
            setToolbarTitle("プロフィール")
            hideNavIcons()
        }
        if (profileData.uid != userId) {
            loadProfile()
        }
    }

    fun loadProfile() {
        (activity as MainActivity).showProgressOverlay()
        val entity = ProfileViewEntity(userId, referer)
        val builder = FormBody.Builder()
        for (property in ProfileViewEntity::class.memberProperties) {
            builder.add(property.name, property.get(entity).toString())
        }
        AppHelper(requireActivity(), ProfileActionTask(this, 1), ProfileErrorListener(this, 1)).postForm(
            builder,
            String.format("https://service.example/App/ProfileView/%s", AccountStore[requireActivity()].userId)
        )
    }

    /**
     * Shows the loaded profile. A gender other than "m" gets the female placeholder.
     */
    fun bindProfile() {
        val profile = profileData
        val imageView = findCachedViewById(R.id.imageView19) as ImageView
        val placeholder = if (profile.gender != "m") R.drawable.photo_f else R.drawable.photo_m
        if (profile.thumbUrl.isNotEmpty()) {
            if (ImageLoader.instance == null) {
                ImageLoader.instance = ImageLoader(requireContext())
            }
            ImageLoader.instance!!.load(profile.thumbUrl)
                .transform(RoundedCornersTransform(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, resources.displayMetrics).roundToInt()))
                .placeholder(placeholder)
                .into(imageView)
        } else {
            imageView.setImageResource(placeholder)
        }
        (findCachedViewById(R.id.tv_nickname) as TextView).text = profile.nickname
        (findCachedViewById(R.id.tv_info) as TextView).text = String.format("%s歳 %s %s", profile.age, profile.prefecture, profile.city)
        (findCachedViewById(R.id.tv_intro) as TextView).text = profile.intro.replace("\\n", "\n")
        (findCachedViewById(R.id.tv_new) as TextView).visibility = if (profile.newFlag != 0) View.VISIBLE else View.GONE
        (findCachedViewById(R.id.tv_foot_time) as TextView).text = profile.footTime
    }

    // Looks up a view of this fragment's layout, caching it until the view is destroyed
    fun findCachedViewById(id: Int): View? {
        var cachedView = viewCache[id]
        if (cachedView == null) {
            val rootView = view ?: return null
            cachedView = rootView.findViewById(id) ?: return null
            viewCache[id] = cachedView
        }
        return cachedView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }
}
