/*
 * Tells the ListAdapter's DiffUtil that two rows stand for the same entry when their tenantId
 * values match.
 */
package galvito.android.modules.handoff.ui.adapters

import androidx.recyclerview.widget.DiffUtil
import galvito.android.modules.handoff.model.OverviewItem

class HandoffDiffCallback : DiffUtil.ItemCallback<OverviewItem>() {
    override fun areItemsTheSame(oldItem: OverviewItem, newItem: OverviewItem): Boolean {
        return oldItem.tenantId == newItem.tenantId
    }

    override fun areContentsTheSame(oldItem: OverviewItem, newItem: OverviewItem): Boolean {
        // Returning false marks every matched row as changed, so each submitted list rebinds all
        // rows.
        return false
    }
}
