/*
 * Handles the profile screen's two buttons. Mode 0 opens the image picker. Any other mode copies
 * the nickname and intro into the shared entity, validates them, and shows an alert if they fail.
 * If they pass, it either uploads the picked image or goes straight to updateProfile. An image
 * wider than the account's maximum is scaled down to that width. If the result still exceeds
 * 4,000,000 bytes, it is shrunk again by a square-root ratio, then compressed as JPEG and posted
 * as a multipart body.
 */
package app.profile.edit

import androidx.appcompat.app.AlertDialog
import android.graphics.Bitmap
import android.graphics.Matrix
import android.view.View
import android.widget.EditText
import com.evvolin.app.util.AccountStore
import app.core.AppHelper
import app.presentation.listeners.DismissClickListener
import app.profile.edit.ProfileEditFragment.Companion.entity
import app.profile.edit.ProfileEditFragment.Companion.pickedImage
import com.evvolin.app.R
import com.evvolin.app.presentation.view.activity.MainActivity
import java.io.ByteArrayOutputStream
import kotlin.math.sqrt
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

class SaveClickListener(val fragment: ProfileEditFragment, val mode: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        if(mode == 0) {
            fragment.getViewModel().launchImagePicker(fragment.requireActivity(), fragment)
        } else {
            // An empty message means the input is valid. Each failed check overwrites it.
            var errorMessage = ""

            // The entity is updated before validation, so it holds the typed text even when
            // validation fails.
            entity.nickname = (fragment.findCachedView(R.id.nicknameEdit) as EditText).text.toString()
            entity.intro = (fragment.findCachedView(R.id.introEdit) as EditText).text.toString()

            if (entity.nickname.isEmpty()) {
                errorMessage = "ニックネームを入力してください"
            } else if (AccountStore[fragment.requireActivity()].nicknameMaxLength < entity.nickname.length) {
                errorMessage = String.format(
                    "ニックネームは%d文字以内で入力してください",
                    AccountStore[fragment.requireActivity()].nicknameMaxLength
                )
            }

            // This check runs after the nickname check and overwrites its message. If both fields
            // are invalid, only the intro error is shown.
            if (entity.intro.isEmpty()) {
                errorMessage = "自己紹介を入力してください"
            } else if (entity.intro.length < AccountStore[fragment.requireActivity()].introMinLength || AccountStore[fragment.requireActivity()].introMaxLength < entity.intro.length) {
                errorMessage = String.format(
                    "自己紹介は%d以上、%d文字以内で入力してください",
                    AccountStore[fragment.requireActivity()].introMinLength,
                    AccountStore[fragment.requireActivity()].introMaxLength
                )
            }

            if (errorMessage.isEmpty()) {
                if (pickedImage != null) {
                    // Only images wider than imageMaxWidth are resized. The byte check is nested
                    // here, so a narrow image is never shrunk however large it is. For example,
                    // with max 1000, a 4000x3000 image becomes 1000x750, which is 3,000,000 bytes
                    // at 4 bytes per pixel, so there is no second shrink.
                    if (AccountStore[fragment.requireContext()].imageMaxWidth < pickedImage!!.width) {
                        val resizeRatio = AccountStore[fragment.requireContext()].imageMaxWidth.toDouble() / pickedImage!!.width
                        pickedImage = Bitmap.createScaledBitmap(
                            pickedImage!!,
                            AccountStore[fragment.requireContext()].imageMaxWidth,
                            (pickedImage!!.height * resizeRatio).toInt(),
                            true
                        )

                        // Shrink further when the bitmap still exceeds 4,000,000 bytes
                        if (4000000 < pickedImage!!.byteCount) {
                            // The byte count grows with area, so scaling both sides by the square
                            // root brings it near the limit. For example, 1000x2000 at 4 bytes per
                            // pixel is 8,000,000 bytes. The ratio is sqrt(0.5), about 0.707, which
                            // gives about 707x1414, or roughly 4,000,000 bytes.
                            val shrinkRatio = sqrt(4000000.0 / pickedImage!!.byteCount).toFloat()

                            // 行列の準備 / prepare matrix
                            val matrix = Matrix()
                            matrix.postScale(shrinkRatio, shrinkRatio)

                            // The matrix applies the shrink scale to the full bitmap, with
                            // filtering on.
                            pickedImage = Bitmap.createBitmap(
                                pickedImage!!,
                                0,
                                0,
                                pickedImage!!.width,
                                pickedImage!!.height,
                                matrix,
                                true
                            )
                        }
                    }

                    // Inside run, the bitmap is the receiver, so compress acts on pickedImage.
                    pickedImage!!.run {
                        (fragment.activity as MainActivity).showProgressOverlay()

                        val activity = fragment.requireActivity()
                        // The results of the upload go to ResultFunction with mode 2 and
                        // ErrorHandler with mode 1.
                        val appHelper = AppHelper(activity, ResultFunction(fragment, 2), ErrorHandler(fragment, 1))

                        val imageBinary = ByteArrayOutputStream()
                        compress(Bitmap.CompressFormat.JPEG, 100, imageBinary)

                        val builder = MultipartBody.Builder()
                        builder.setType(MultipartBody.FORM)
                        builder.addPart(imageBinary.toByteArray().toRequestBody("image/jpeg".toMediaType()))
                        appHelper.postMultipartBody(
                            builder,
                            String.format("https://api.example/App/MyPicture/%s/Set", AccountStore[activity].userId)
                        )
                    }
                } else {
                    // With no picked image, only the profile form is posted.
                    fragment.updateProfile()
                }
            } else {
                // The alert shows the last message set by the checks above.
                val builder = AlertDialog.Builder(fragment.requireActivity())
                builder.setTitle("入力エラー")
                builder.setMessage(errorMessage)
                builder.setPositiveButton("OK", DismissClickListener(2))
                builder.show()
            }
        }
    }
}
