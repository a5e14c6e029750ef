/*
 * Splits the spacing between the two sides of each column's items so that adjacent columns are
 * always space pixels apart, and adds top and bottom gaps by position.
 */
package cn.callalin.android.core

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Spaces the items of spanCount columns, and the edges too when includeEdge is set. */
class ItemSpacingDecoration(private val spacing: Float, private val spanCount: Int) : RecyclerView.ItemDecoration() {
    private var includeEdge = false

    fun setIncludeEdge(includeEdge: Boolean) {
        this.includeEdge = includeEdge
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount
        val space = spacing.toInt()
        if (includeEdge) {
            // For spacing 12 and three columns, columns 0, 1 and 2 get left 12, 8, 4 and right 4,
            // 8, 12, so every gap, edges included, is 12.
            outRect.left = space - column * space / spanCount
            outRect.right = (column + 1) * space / spanCount
            if (position < spanCount) outRect.top = space
            outRect.bottom = space
        } else {
            outRect.left = column * space / spanCount
            outRect.right = space - (column + 1) * space / spanCount
            if (position >= spanCount) outRect.top = space
        }
    }
}
