/*
 * ItemTouchHelper drives the callbacks in order: onSelectedChanged when a swipe starts,
 * onChildDraw on every frame, clearView when the row settles, and onSwiped once a swipe completes.
 * Only a ReceptionParcelAdapter.NotifyParcelViewHolder gets the foreground-only handling; any
 * other holder falls back to the superclass, which moves the whole item view.
 */
package galvito.android.modules.handoff.ui.adapters

import android.content.Context
import android.graphics.Canvas
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Swipe handling for the parcel rows nested in a handoff tenant row: the parcel's foreground
 * slides over its background, which shows the edit action on a right swipe and the delete action
 * on a left swipe. A finished swipe is reported to [listener].
 */
class RecyclerItemTouchHelperParcel(
    dragDirs: Int,
    swipeDirs: Int,
    private val context: Context,
    private val listener: RecyclerItemTouchHelperListener,
) : ItemTouchHelper.SimpleCallback(dragDirs, swipeDirs) {

    /**
     * The position passed on is the holder's bindingAdapterPosition, which is
     * RecyclerView.NO_POSITION when the holder is no longer bound.
     */
    interface RecyclerItemTouchHelperListener {
        fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int, position: Int)
    }

    /**
     * Accepts every move without touching the adapter's data, so a drag allowed by dragDirs
     * reorders nothing.
     */
    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder,
    ): Boolean = true

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        (viewHolder as? ReceptionParcelAdapter.NotifyParcelViewHolder)?.let {
            getDefaultUIUtil().onSelected(it.viewForeground)
        }
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean,
    ) {
        val holder = viewHolder as? ReceptionParcelAdapter.NotifyParcelViewHolder
        if (holder == null) {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
            return
        }
        // The alphas are recomputed on every frame, so only one side's action shows at a time: dX
        // -40 shows only the delete icon and label, dX 40 only the edit ones, and dX 0 hides all
        // four.
        val showDelete = dX < 0
        val showEdit = dX > 0
        holder.iconRight.alpha = if (showDelete) 1f else 0f
        holder.textRight.alpha = if (showDelete) 1f else 0f
        holder.iconLeft.alpha = if (showEdit) 1f else 0f
        holder.textLeft.alpha = if (showEdit) 1f else 0f
        // Only the foreground is translated, so the background and its icons stay in place beneath
        // it.
        getDefaultUIUtil().onDraw(c, recyclerView, holder.viewForeground, dX, dY, actionState, isCurrentlyActive)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        val holder = viewHolder as? ReceptionParcelAdapter.NotifyParcelViewHolder
        if (holder == null) {
            super.clearView(recyclerView, viewHolder)
            return
        }
        // Resets the foreground's translation so a recycled holder starts unshifted.
        getDefaultUIUtil().clearView(holder.viewForeground)
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        listener.onSwiped(viewHolder, direction, viewHolder.bindingAdapterPosition)
    }
}
