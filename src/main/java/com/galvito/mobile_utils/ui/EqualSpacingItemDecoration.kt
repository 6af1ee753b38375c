/*
 * Gives RecyclerView items equal spacing while keeping edge gaps from doubling, because trailing
 * gaps go only on the last item, last column or last row. getItemOffsets reads the adapter
 * position and item count and passes them to setSpacingForDirection. When displayMode is -1, that
 * method fixes the mode once from the layout manager and keeps it, then fills outRect for
 * horizontal, vertical or grid layout.
 */
package com.galvito.mobile_utils.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class EqualSpacingItemDecoration @JvmOverloads constructor(
        private val spacing: Int,
        private val spacingStart: Int? = null,
        private val spacingEnd: Int? = null,
        private var displayMode: Int = -1
) : RecyclerView.ItemDecoration() {
    /**
     * Values for displayMode, where -1 means the mode is taken from the layout manager on first
     * use.
     */
    companion object {
        val HORIZONTAL = 0
        val VERTICAL = 1
        val GRID = 2
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        with(parent) {
            val position = getChildViewHolder(view).adapterPosition
            val itemCount = state.itemCount
            setSpacingForDirection(outRect, parent.layoutManager, position, itemCount)
        }
    }

    private fun setSpacingForDirection(outRect: Rect,
                                       layoutManager: RecyclerView.LayoutManager?,
                                       position: Int,
                                       itemCount: Int) {
        // Resolve display mode automatically
        if (displayMode == -1) {
            displayMode = resolveDisplayMode(layoutManager)
        }
        when (displayMode) {
            HORIZONTAL -> {
                outRect.left = spacingStart ?: spacing
                // Only the last item gets a right gap, since every item already has a left one.
                outRect.right = if (position == itemCount - 1) spacing else 0
                outRect.top = spacing
                outRect.bottom = spacing
            }
            VERTICAL -> {
                outRect.left = spacingStart ?: spacing
                outRect.right = spacingEnd ?: spacing
                outRect.top = spacing
                outRect.bottom = if (position == itemCount - 1) spacing else 0
            }
            GRID -> {
                // Grid mode leaves outRect unchanged unless the manager is a GridLayoutManager.
                if (layoutManager is GridLayoutManager) {
                    val cols = layoutManager.spanCount
                    // Ceiling division, so 10 items in 3 columns give 4 rows and positions 9
                    // onward get a bottom gap.
                    val rows = (itemCount + cols - 1) / cols
                    outRect.left = spacingStart ?: spacing
                    // With 3 columns, positions 2, 5 and 8 end a row and get the right gap.
                    outRect.right = if (position % cols == cols - 1) spacingEnd ?: spacing else 0
                    outRect.top = spacing
                    outRect.bottom = if (position / cols == rows - 1) spacing else 0
                }
            }
        }
    }

    private fun resolveDisplayMode(layoutManager: RecyclerView.LayoutManager?): Int {
        if (layoutManager is GridLayoutManager) {
            return GRID
        }
        // A non-grid manager that cannot scroll horizontally counts as vertical, and a null
        // manager throws here.
        return if (layoutManager!!.canScrollHorizontally()) HORIZONTAL else VERTICAL
    }
}
