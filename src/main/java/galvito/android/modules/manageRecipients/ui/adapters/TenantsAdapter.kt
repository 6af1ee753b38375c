/*
 * Shows paged tenant records in a RecyclerView as rows with an initial, a full name and a room,
 * and passes taps and long presses to callbacks supplied by the caller. Each row's look depends on
 * whether the tenant's id is in selectedItems, which is read only when a row is bound. Assigning a
 * new selectedItems does not redraw visible rows, so they keep their old look until they are bound
 * again.
 */
package galvito.android.modules.manageRecipients.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.galvito.database.entities.tenant.TenantEntity
import com.galvito.mobile_utils.extension.capital
import galvito.android.R
import galvito.android.databinding.ItemGenericSearchItemBinding

class TenantsAdapter(
    val onClick: (TenantEntity) -> Unit,
    val onLongClick: ((TenantEntity) -> Unit)? = null
) : PagingDataAdapter<TenantEntity, TenantsAdapter.TenantViewHolder>(TenantDiffCallback()) {


    /**
     * Tenant ids that are drawn as selected; each row checks tenant.id against this set.
     */
    var selectedItems: Set<String> = emptySet()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TenantViewHolder {
        val binding = ItemGenericSearchItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return TenantViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TenantViewHolder, position: Int) {
        val record = getItem(position)

        // Paging may return null for an item that is not loaded yet; such a row is not bound, so a
        // recycled holder keeps its previous content.
        record?.apply {
            holder.bindTo(this)
        }
    }

    inner class TenantViewHolder(private val item: ItemGenericSearchItemBinding) : RecyclerView.ViewHolder(item.root) {

        fun bindTo(tenant: TenantEntity) {
            val selected = selectedItems.contains(tenant.id)

            item.root.isActivated = selected
            item.textViewParcels.visibility = View.GONE

            // Selected rows use the light text color and others the dark one, and both labels
            // always share the same color.
            val color = if (selected) ContextCompat.getColor(item.root.context, R.color.textLight) else ContextCompat.getColor(item.root.context, R.color.textDark)

            item.textViewName.setTextColor(color)
            item.textViewLocation.setTextColor(color)

            if(tenant.firstName.isNotBlank()) {
                item.textViewIcon.text = tenant.firstName.first().toString().uppercase()
                // When alias is null, an empty string is appended after a space, so the text ends
                // with a trailing space after the last name.
                item.textViewName.text = "${ tenant.firstName.capital() } ${ tenant.lastName.capital() } ${ if(tenant.alias != null) "(${ tenant.alias })" else "" }"
            } else {
                // A blank first name clears the icon and name even if a last name exists, so a
                // reused row shows none of a previous tenant's text.
                item.textViewIcon.text = ""
                item.textViewName.text = ""
            }

            item.textViewLocation.text = tenant.room

            item.root.setOnClickListener { onClick.invoke(tenant) }
            // The listener returns true even when onLongClick is null, so a long press is always
            // consumed and never falls through to a click.
            item.root.setOnLongClickListener {
                onLongClick?.invoke(tenant)

                true
            }
        }
    }
}
