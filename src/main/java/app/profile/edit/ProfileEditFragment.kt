/*
 * Lets the user edit their own profile. onViewCreated fills the nickname and intro fields and the
 * profile image from the companion-object state, then attaches listeners that hide the keyboard
 * when a field loses focus and that open the picker or save on a click. Image picking runs through
 * ImagePickerViewModel, and permission and activity results are forwarded to it. Its bitmapData is
 * observed through FunctionObserver. Saving starts in SaveClickListener, which may upload a
 * picture before calling updateProfile. The companion fields are shared by every instance and with
 * SaveClickListener. View lookups go through findCachedView, and its cache is emptied in
 * onDestroyView.
 */
package app.profile.edit

import android.content.Intent
import android.graphics.Bitmap
import android.util.TypedValue
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import com.evvolin.app.util.AccountStore
import app.chat.FunctionObserver
import app.core.AppHelper
import app.imagepicker.ImagePickerViewModel
import app.presentation.listeners.ActionClickListener
import com.evvolin.app.R
import com.evvolin.app.data.entity.EditEntity
import com.evvolin.app.presentation.view.activity.MainActivity
import fragment.BaseCacheFragment
import imageloader.ImageLoader
import transform.RoundedCornersTransform
import kotlin.math.roundToInt
import kotlin.reflect.full.memberProperties
import okhttp3.FormBody

class ProfileEditFragment: BaseCacheFragment() {
    /**
     * Views are cached by id. clearViewCache clears the cache so views from a destroyed layout are
     * not handed back.
     */
    val viewCache = LinkedHashMap<Int, View>()

    /**
     * The view model is scoped to this fragment and created on the first getViewModel call,
     * because reading value forces the lazy delegate.
     */
    val viewModelLazy = viewModels<ImagePickerViewModel>()

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // The picker is launched only when isPermissionGranted accepts the result. Otherwise
        // nothing happens.
        if (ImagePickerViewModel.isPermissionGranted(requestCode, permissions, grantResults)) {
            getViewModel().launchImagePicker(requireActivity(), this)
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A fresh LiveData starts with no value, so the observer attached for this view does not
        // receive a bitmap left over from an earlier view.
        getViewModel().bitmapData = MutableLiveData<Bitmap?>()
        getViewModel().photoUri = null

        getViewModel().bitmapData.observe(viewLifecycleOwner, FunctionObserver(ResultFunction(this, 1), 1))

        // The !! throws if the inflated layout lacks this id, because findCachedView returns null
        // for absent views.
        findCachedView(R.id.editLayout)!!.setOnClickListener(ActionClickListener(1))

        // Kind 0 and kind 1 behave the same: each hides the soft keyboard when its field loses
        // focus.
        findCachedView(R.id.nicknameEdit)!!.onFocusChangeListener = KeyboardFocusListener(this, 0)
        findCachedView(R.id.introEdit)!!.onFocusChangeListener = KeyboardFocusListener(this, 1)

        // With no image URL, nothing is loaded, and the image view keeps whatever the layout gives
        // it.
        if (imageUrl.isNotEmpty()) {
            // Any gender value other than "m" gets the photo_f placeholder.
            val profileImagePlaceholderId: Int = if (gender != "m") {
                R.drawable.photo_f
            } else {
                R.drawable.photo_m
            }

            val context = requireContext()
            // The shared loader is created on first use and reused after that.
            if (ImageLoader.instance == null) {
                ImageLoader.instance = ImageLoader(context)
            }
            val imageLoader = ImageLoader.instance!!
            val requestBuilder = imageLoader.load(imageUrl)
            // The corner radius is 2 dp converted to pixels and rounded. For example, at density
            // 3.0 it is 6 px.
            requestBuilder.transform(
                RoundedCornersTransform(
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, requireContext().resources.displayMetrics).roundToInt()
                )
            )
            requestBuilder.placeholder(profileImagePlaceholderId)

            requestBuilder.into(findCachedView(R.id.setImageView) as ImageView)
        }

        (findCachedView(R.id.nicknameEdit) as EditText).setText(nickname)
        (findCachedView(R.id.introEdit) as EditText).setText(intro.replace("\\n", "\n"))

        // The image view opens the picker (mode 0), and the update button validates and saves
        // (mode 1).
        findCachedView(R.id.setImageView)!!.setOnClickListener(SaveClickListener(this, 0))
        findCachedView(R.id.updateImageView)!!.setOnClickListener(SaveClickListener(this, 1))
        setupToolbar()
    }

    override fun clearViewCache() {
        viewCache.clear()
    }

    override fun setupToolbar() {
        (activity as MainActivity).setToolbarControls(true, false)
        (activity as MainActivity).setToolbarTitle("プロフ編集")
        (activity as MainActivity).hideNavIcons()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        getViewModel().handleActivityResult(requestCode, resultCode, data)
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_edit, group, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    /**
     * Returns null when the view is absent. Only successful lookups are cached, so a missing id
     * is looked up again next time.
     */
    fun findCachedView(id: Int): View? {
        val cached = viewCache[id]
        if (cached != null) return cached
        // Before onCreateView or after onDestroyView there is no root view, so the lookup returns
        // null and nothing is cached.
        val view = this.view
        return if (view == null) {
            null
        } else {
            view.findViewById<View?>(id)?.also { viewCache[id] = it }
        }
    }

    fun updateProfile() {
        (activity as MainActivity).showProgressOverlay()

        // The results of this request go to ResultFunction and ErrorHandler with mode 0.
        val appHelper = AppHelper(requireActivity(), ResultFunction(this, 0), ErrorHandler(this, 0))

        val builder = FormBody.Builder()
        // Every member property of EditEntity becomes one form field, keyed by its name. A null
        // value is sent as the text "null", because toString on a nullable receiver returns that.
        for (property in EditEntity::class.memberProperties) {
            builder.add(property.name, property.get(entity).toString())
        }
        // The !! on holder throws if it is null. The user id from AccountStore is placed in the
        // request path.
        appHelper.postForm(builder, String.format("https://api.example/App/MyProfile/%s/Update", AccountStore[appHelper.holder!!].userId))
    }

    fun getViewModel(): ImagePickerViewModel {
        return viewModelLazy.value
    }

    /**
     * These fields live in the companion object, so they outlast a recreated fragment and are read
     * directly by SaveClickListener.
     */
    companion object {
        /**
         * SaveClickListener reads this bitmap and may replace it with a resized copy before
         * uploading.
         */
        var pickedImage: Bitmap? = null

        val entity = EditEntity()

        var imageUrl = ""

        var nickname = ""
        var intro = ""
        var gender = ""
    }
}
