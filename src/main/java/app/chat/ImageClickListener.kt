/*
 * Shows the drawable of the clicked view's imageView42 (kind 0) or imageView44 (other kinds) as a
 * MainActivity preview, doing nothing when that image has no drawable.
 */
package app.chat

import android.view.View
import android.widget.ImageView
import com.evvolin.app.R
import com.evvolin.app.presentation.view.activity.MainActivity

class ImageClickListener (
    private val owner: MultiViewAdapter,
    private val kind: Int
): View.OnClickListener
{
    override fun onClick(view: View)
    {
        if (this.kind == 0) {
            (owner.context as MainActivity).showPreviewImage((view.findViewById<ImageView>(R.id.imageView42)!!.drawable ?: return))
        }
        else {
            (owner.context as MainActivity).showPreviewImage((view.findViewById<ImageView>(R.id.imageView44)!!.drawable ?: return))
        }
    }
}
