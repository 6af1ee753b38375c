/*
 * Binds paged tenant records into list rows that show an initial, a full name and a room, with the
 * row's activated state marking selection. PagingDataAdapter supplies the items and uses
 * TenantDiffCallback to work out row changes, and each holder reads selectedItems from the adapter
 * when it binds. A tap passes the bound tenant to onClick, and a long press passes it to
 * onLongClick when one is given.
 */
package galvito.android.modules.manageTenants.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView
import galvito.android.R
import galvito.android.data.entities.room.entities.TenantEntity
import galvito.android.utils.extensions.capital

class TenantsAdapter(
	val onClick: (TenantEntity) -> Unit,
	val onLongClick: ((TenantEntity) -> Unit)? = null,
) : PagingDataAdapter<TenantEntity, TenantsAdapter.TenantViewHolder>(TenantDiffCallback()) {
	
	/**
	 * Holds tenant ids that are compared with tenant.id on each bind, so assigning a new set
	 * affects only rows bound afterwards.
	 */
	var selectedItems = setOf<String>()
	
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TenantViewHolder {
		
		return TenantViewHolder(
			LayoutInflater.from(parent.context)
				.inflate(R.layout.item_manage_resident, parent, false)
		)
	}
	
	override fun onBindViewHolder(holder: TenantViewHolder, position: Int) {
		// getItem returns null for a placeholder that has not loaded yet; the row is then left
		// with whatever it last showed.
		holder.bindTo(getItem(position) ?: return)
	}
	
	inner class TenantViewHolder(private val item: View) : RecyclerView.ViewHolder(item) {
		fun bindTo(tenant: TenantEntity) {
			item.isActivated = selectedItems.contains(tenant.id)
			// Guards first(), which would throw on an empty name. With a blank name, the icon and
			// name views are cleared.
			if (tenant.firstName.isNotBlank()) {
				val icon = tenant.firstName.first().uppercaseChar().toString()
				item.findViewById<MaterialTextView>(R.id.textView_icon).text = icon
				item.findViewById<MaterialTextView>(R.id.textView_name).text =
					"${capital(tenant.firstName)} ${capital(tenant.lastName)}"
			} else {
				item.findViewById<MaterialTextView>(R.id.textView_icon).text = ""
				item.findViewById<MaterialTextView>(R.id.textView_name).text = ""
			}
			item.findViewById<MaterialTextView>(R.id.textView_flat).text = tenant.room
			item.setOnClickListener { onClick(tenant) }
			item.setOnLongClickListener {
				if (onLongClick != null) {
					onLongClick.invoke(tenant)
				}
				// Returning true consumes the long press even when no handler is set, so a tap is
				// not also fired.
				return@setOnLongClickListener true
			}
		}
	}
}
