package app.chat2

import android.view.View

/**
 * A tap on the dim area around a row's block/report buttons hides that overlay again. The mode
 * tells which list set it up.
 */
class OverlayClickListener(private val mode: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        v.visibility = View.INVISIBLE
    }
}
