/*
 * Shows paged tenant locations in a RecyclerView through PagingDataAdapter, which compares items
 * with TenantDiffCallback. Each row shows the tenant's initial, full name and location formatted
 * with a floor string, and hides the parcels count. A tap passes the tenant to onClick.
 */
package galvito.android.modules.outbounds.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import galvito.android.R
import galvito.android.databinding.ItemGenericSearchItemBinding
import galvito.android.modules.outbounds.model.TenantLocationModel

class TenantAdapter(val onClick: (TenantLocationModel) -> Unit) :
    PagingDataAdapter<TenantLocationModel, TenantAdapter.TenantViewHolder>(TenantDiffCallback()) {

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TenantViewHolder =
      TenantViewHolder(
          ItemGenericSearchItemBinding.inflate(
              LayoutInflater.from(parent.context), parent, false))

  override fun onBindViewHolder(holder: TenantViewHolder, position: Int) {
    // getItem returns null for a placeholder that has not loaded yet, and such rows are left
    // unbound.
    getItem(position)?.let { holder.bindTo(it) }
  }

  inner class TenantViewHolder(private val item: ItemGenericSearchItemBinding) :
      RecyclerView.ViewHolder(item.root) {
    fun bindTo(tenant: TenantLocationModel) {
      val context = item.root.context
      // The listener is set again on every bind, so a recycled row reports the tenant it currently
      // shows.
      item.root.setOnClickListener { onClick.invoke(tenant) }
      item.textViewParcels.visibility = View.GONE
      // Assumes a non-empty firstName, since first() throws otherwise.
      item.textViewIcon.text = tenant.firstName.first().toString().uppercase()
      item.textViewName.text =
          context.getString(R.string.string_pair, tenant.firstName, tenant.lastName)
      item.textViewLocation.text =
          context.getString(R.string.outbound_log_select_tenant_item_floor, tenant.location)
    }
  }
}
