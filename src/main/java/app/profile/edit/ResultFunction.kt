package app.profile.edit

import android.graphics.Bitmap
import android.widget.ImageView
import com.evvolin.app.R
import kotlin.jvm.internal.Lambda
import org.json.JSONObject

/**
 * Kind 0 hands the profile update reply and kind 2 the picture upload reply to
 * UpdateResponseRunnable (modes 0 and 1) on the UI thread. Kind 1 observes the picked bitmap and
 * shows it.
 */
class ResultFunction(val fragment: ProfileEditFragment, val kind: Int) : Lambda<Unit>(1), (Any?) -> Unit {
    override fun invoke(result: Any?) {
        when (kind) {
            1 -> {
                ProfileEditFragment.pickedImage = result as Bitmap?
                if (result != null) {
                    (fragment.findCachedView(R.id.setImageView) as ImageView?)?.setImageBitmap(result)
                }
            }
            else -> {
                // Failures while posting to the UI thread are ignored.
                try {
                    fragment.requireActivity().runOnUiThread(UpdateResponseRunnable(result as JSONObject?, fragment, if (kind == 0) 0 else 1))
                } catch (e: Exception) {
                }
            }
        }
    }
}
