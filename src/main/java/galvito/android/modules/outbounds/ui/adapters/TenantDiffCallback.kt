package galvito.android.modules.outbounds.ui.adapters

import androidx.recyclerview.widget.DiffUtil
import galvito.android.modules.outbounds.model.TenantLocationModel

class TenantDiffCallback : DiffUtil.ItemCallback<TenantLocationModel>() {
    // Rows are matched by tenant id and rebound when any shown field changed.
    override fun areItemsTheSame(oldItem: TenantLocationModel, newItem: TenantLocationModel): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: TenantLocationModel, newItem: TenantLocationModel): Boolean =
        oldItem == newItem
}
