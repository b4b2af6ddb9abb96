package app.registration

import android.text.style.ClickableSpan
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.evvolin.app.R

/**
 * The links in the agreement text. Kind 0 (利用規約) opens the popup holding the terms, any other
 * kind the one holding the privacy policy. RegisterClickListener modes 1-4 close them again.
 */
class TextLinkSpan(
    private val fragment: RegistrationFragment,
    private val kind: Int
) : ClickableSpan() {
  override fun onClick(widget: View) {
    fragment.getViewById<ConstraintLayout>(R.id.cl_diaog_background).visibility = View.VISIBLE
    when (kind) {
      0 -> fragment.getViewById<ConstraintLayout>(R.id.cl_diaog_main).visibility = View.VISIBLE
      else -> fragment.getViewById<ConstraintLayout>(R.id.cl_popup_work).visibility = View.VISIBLE
    }
  }
}
