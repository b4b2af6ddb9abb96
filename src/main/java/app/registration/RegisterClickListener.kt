/*
 * Handles clicks on the registration screen: mode 0 checks the form, fills the fragment's
 * registration entity from the input fields and spinners, and posts it as a form to the profile
 * endpoint, while every other mode hides the three popup layouts. The checks run in a fixed order,
 * and the first one that fails supplies the message for an input-error alert. The post is sent
 * only when no check fails, and the progress overlay is shown just before it. The reply goes to
 * SubmitSuccessListener and SubmitErrorListener, both created with mode 1.
 */
package app.registration

import androidx.appcompat.app.AlertDialog
import com.evvolin.app.util.AccountStore
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Spinner
import androidx.constraintlayout.widget.ConstraintLayout
import app.core.AppHelper
import app.presentation.listeners.DismissClickListener
import com.evvolin.app.R
import com.evvolin.app.data.entity.RegistrationEntity
import com.evvolin.app.presentation.view.activity.MainActivity
import kotlin.reflect.full.memberProperties
import okhttp3.FormBody

class RegisterClickListener(
    private val fragment: RegistrationFragment,
    private val mode: Int
) : View.OnClickListener {

  override fun onClick(v: View?) {
    when (mode) {
      0 -> {
        val nickname = fragment.getViewById<EditText>(R.id.nick_name).text.toString()

        // The first failing check wins, so an empty nickname is reported only after the consent
        // box is ticked.
        val error = when {
          !fragment.getViewById<CheckBox>(R.id.cb_personal_info).isChecked ->
            "利用規約及びプライバシーポリシーに同意してください"
          nickname.isEmpty() ->
            "ニックネームを入力してください"
          // The length limit applies only once a user id is stored; with a limit of 10, an
          // 11-character nickname fails and a 10-character one passes.
          AccountStore[fragment.requireContext()].userId.isNotEmpty() &&
              AccountStore[fragment.requireActivity()].nicknameMaxLength < nickname.length ->
            String.format("ニックネームは%d文字以内で入力してください", AccountStore[fragment.requireActivity()].nicknameMaxLength)
          else ->
            ""
        }
        // An empty string means every check passed.
        if (error.isEmpty()) {
          // ユーザー登録
          val gender = if (fragment.getViewById<Spinner>(R.id.inputBloodType).selectedItem.toString() == fragment.requireContext().getString(R.string.gender_male)) "m" else "f"
          val entity = fragment.registrationEntity.apply {
            this.nickname = nickname
            this.gender = gender
            // Removes the 歳 suffix and spaces before parsing, so "25 歳" becomes 25; any other
            // leftover character makes toInt throw NumberFormatException.
            age = fragment.getViewById<Spinner>(R.id.inputAge).selectedItem.toString().replace("歳", "").replace(" ", "").toInt()
            // The prefecture code is the spinner position plus one, so the first entry is sent as
            // 1.
            prefecture = fragment.getViewById<Spinner>(R.id.inputHeight).selectedItemPosition + 1
            // Looks up the JSON record at the spinner's index. This works only because cities
            // and the city adapter are filled in the same order.
            city = fragment.cities.getJSONObject(fragment.getViewById<Spinner>(R.id.inputAddress).selectedItemPosition).getInt("key")
          }
          (fragment.activity as MainActivity).showProgressOverlay()
          AppHelper(fragment.requireActivity(), SubmitSuccessListener(fragment, 1), SubmitErrorListener(fragment, 1)).run {
            // every entity property is sent as a string parameter
            val params = FormBody.Builder()
            // Reflection covers every member property, and a null value is sent as the text
            // "null".
            for (property in RegistrationEntity::class.memberProperties) {
              params.add(property.name, property.get(entity).toString())
            }
            // The stored user id becomes part of the request path.
            postForm(params, String.format("https://backend.example/App/MyProfile/%s/Set", AccountStore[fragment.requireActivity()].userId))
          }
        } else {
          AlertDialog.Builder(fragment.requireActivity()).apply {
            setTitle("入力エラー")
            setMessage(error)
            setPositiveButton("OK", DismissClickListener(1))
          }.show()
        }
      }
      1 -> {
        // Modes 1, 2, 3 and any other value hide the same three layouts: the main dialog, its
        // background and the popup.
        fragment.getViewById<ConstraintLayout>(R.id.cl_diaog_main).visibility = View.GONE
        fragment.getViewById<ConstraintLayout>(R.id.cl_diaog_background).visibility = View.GONE
        fragment.getViewById<ConstraintLayout>(R.id.cl_popup_work).visibility = View.GONE
      }
      2 -> {
        fragment.getViewById<ConstraintLayout>(R.id.cl_diaog_main).visibility = View.GONE
        fragment.getViewById<ConstraintLayout>(R.id.cl_diaog_background).visibility = View.GONE
        fragment.getViewById<ConstraintLayout>(R.id.cl_popup_work).visibility = View.GONE
      }
      3 -> {
        fragment.getViewById<ConstraintLayout>(R.id.cl_diaog_main).visibility = View.GONE
        fragment.getViewById<ConstraintLayout>(R.id.cl_diaog_background).visibility = View.GONE
        fragment.getViewById<ConstraintLayout>(R.id.cl_popup_work).visibility = View.GONE
      }
      else -> {
        fragment.getViewById<ConstraintLayout>(R.id.cl_diaog_main).visibility = View.GONE
        fragment.getViewById<ConstraintLayout>(R.id.cl_diaog_background).visibility = View.GONE
        fragment.getViewById<ConstraintLayout>(R.id.cl_popup_work).visibility = View.GONE
      }
    }
  }
}
