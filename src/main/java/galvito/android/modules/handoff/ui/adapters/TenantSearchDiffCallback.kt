/*
 * Lets a list adapter diff tenant search results: a row keeps its identity through its id and is
 * rebound whenever equals reports that the model changed.
 */
package galvito.android.modules.handoff.ui.adapters

import androidx.recyclerview.widget.DiffUtil
import galvito.android.modules.handoff.model.search.TenantSearchModel

class TenantSearchDiffCallback : DiffUtil.ItemCallback<TenantSearchModel>() {
    override fun areItemsTheSame(oldItem: TenantSearchModel, newItem: TenantSearchModel): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: TenantSearchModel, newItem: TenantSearchModel): Boolean {
        return oldItem == newItem
    }
}
