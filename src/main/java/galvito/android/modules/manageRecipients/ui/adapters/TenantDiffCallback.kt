package galvito.android.modules.manageRecipients.ui.adapters

import androidx.recyclerview.widget.DiffUtil
import com.galvito.database.entities.tenant.TenantEntity

class TenantDiffCallback : DiffUtil.ItemCallback<TenantEntity>() {
    // Rows are matched by tenant id and rebound when any field of the entity changed.
    override fun areItemsTheSame(oldItem: TenantEntity, newItem: TenantEntity): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: TenantEntity, newItem: TenantEntity): Boolean =
        oldItem == newItem
}
