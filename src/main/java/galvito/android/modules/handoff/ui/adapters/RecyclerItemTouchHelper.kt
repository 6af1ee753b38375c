package galvito.android.modules.handoff.ui.adapters

import android.content.Context
import android.graphics.Canvas
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Swipe handling for the tenant rows of the handoff overview: only the row's foreground slides,
 * uncovering its delete background, and a finished swipe is reported to [listener].
 */
class RecyclerItemTouchHelper(
    dragDirs: Int,
    swipeDirs: Int,
    private val context: Context,
    private val listener: RecyclerItemTouchHelperListener,
) : ItemTouchHelper.SimpleCallback(dragDirs, swipeDirs) {

    interface RecyclerItemTouchHelperListener {
        fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int, position: Int)
    }

    /**
     * Receives swipes on the parcels nested in a tenant row, with the ids they belong to.
     */
    interface RecyclerChildItemTouchListener {
        fun onChildSwipedLeft(tenantId: String, parcelId: String, position: Int)
        fun onChildSwipedRight(tenantId: String, parcelId: String, position: Int)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder,
    ): Boolean = true

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        (viewHolder as? HandoffOverviewAdapter.OverviewViewHolder)?.let {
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
        val holder = viewHolder as? HandoffOverviewAdapter.OverviewViewHolder
        if (holder == null) {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
            return
        }
        // A left swipe uncovers the delete icon and label at the row's right end.
        val showDelete = dX < 0
        holder.iconRight.alpha = if (showDelete) 1f else 0f
        holder.textRight.alpha = if (showDelete) 1f else 0f
        getDefaultUIUtil().onDraw(c, recyclerView, holder.viewForeground, dX, dY, actionState, isCurrentlyActive)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        val holder = viewHolder as? HandoffOverviewAdapter.OverviewViewHolder
        if (holder == null) {
            super.clearView(recyclerView, viewHolder)
            return
        }
        getDefaultUIUtil().clearView(holder.viewForeground)
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        listener.onSwiped(viewHolder, direction, viewHolder.bindingAdapterPosition)
    }
}
