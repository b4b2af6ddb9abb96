package com.evvolin.app.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Even gaps between the cells of a grid of spanCount columns. The lists set spacing (pixels) on
 * the class before they add a decoration; a decoration keeps the value it was made with.
 */
class GridSpacingDecoration(private val space: Int = spacing) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount
        outRect.left = space - column * space / spanCount
        outRect.right = (column + 1) * space / spanCount
        if (position < spanCount) {
            outRect.top = space
        }
        outRect.bottom = space
    }

    companion object {
        @JvmStatic
        var spacing = 0

        /** Columns of every grid list (the layout managers use the same value). */
        const val spanCount = 1
    }
}
