package app.input

import android.app.Activity
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import com.evvolin.app.presentation.view.activity.MainActivity

/**
 * kind 0: swallows touches (the preview image, so only taps around it close the preview).
 * kind 1: a tap on the dim area of the filter panel closes the panel.
 * other kinds: a touch on the owner's screen hides the keyboard and lets the view go on.
 */
class TouchListener(private val kind: Int, private val owner: Any?) : View.OnTouchListener {

    constructor() : this(0, null)

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (kind) {
            0 -> return true
            1 -> {
                if (event.action == MotionEvent.ACTION_UP) (owner as MainActivity).hideLoadingOverlay()
                return true
            }
            else -> {
                val activity: Activity? = (owner as Fragment).activity
                activity?.currentFocus?.clearFocus()
                (v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .hideSoftInputFromWindow(v.windowToken, 0)
                return false
            }
        }
    }
}
