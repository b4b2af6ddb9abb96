package app.profile.edit

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

class KeyboardFocusListener(val fragment: ProfileEditFragment, val kind: Int) : View.OnFocusChangeListener {
    /**
     * Hides the soft keyboard once the field loses focus. Both branches do the same thing, so
     * kind does not change the outcome.
     */
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (kind == 0) {
            if (!hasFocus) {
                val inputMethodManager = fragment.requireActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(v.windowToken, 0)
            }
        } else {
            if (!hasFocus) {
                val inputMethodManager = fragment.requireActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(v.windowToken, 0)
            }
        }
    }
}
