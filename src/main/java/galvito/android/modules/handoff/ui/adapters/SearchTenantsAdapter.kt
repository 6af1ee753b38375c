/*
 * Shows paged tenant search results as clickable rows. Items come from PagingDataAdapter, and
 * TenantSearchDiffCallback decides which rows change between updates. Each row shows the name with
 * an optional alias, the room and a transient marker, and tapping a row hands that tenant to
 * onClick.
 */
package galvito.android.modules.handoff.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.galvito.mobile_utils.extension.capital
import com.galvito.reporting.crash.reportError
import galvito.android.R
import galvito.android.databinding.ItemSearchResidentBinding
import galvito.android.modules.handoff.model.search.TenantSearchModel

/**
 * Search Tenants Adapter
 */
class SearchTenantsAdapter(val onClick: (TenantSearchModel) -> Unit) : PagingDataAdapter<TenantSearchModel, SearchTenantsAdapter.TenantViewHolder>(TenantSearchDiffCallback())
{

    inner class TenantViewHolder(private val item: ItemSearchResidentBinding) : RecyclerView.ViewHolder(item.root)
    {
        fun bindTo(tenant: TenantSearchModel)
        {
            // The first and last names, each passed through capital(), fill the string_pair
            // resource; a non-null alias is appended in parentheses, and a null alias adds
            // nothing.
            item.textViewName.text = item.root.resources.getString(R.string.string_pair, tenant.firstName.capital(), tenant.lastName.capital()) + if (tenant.alias != null) " (${tenant.alias})" else ""
            item.textViewFlat.text = tenant.room.orEmpty()
            item.root.setOnClickListener { onClick(tenant) }
            // isTransient is nullable, so null counts as not transient.
            item.textViewTransient.visibility = if (tenant.isTransient == true) View.VISIBLE else View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ItemSearchResidentBinding
        .inflate(LayoutInflater.from(parent.context), parent, false).run(::TenantViewHolder)

    override fun onBindViewHolder(holder: TenantViewHolder, position: Int)
    {
        try
        {
            // getItem returns null for a placeholder not yet loaded, and then the row is left as
            // it was.
            getItem(position)?.run { holder.bindTo(this) }
        }
        catch (e: Throwable)
        {
            // Any error while binding is reported instead of crashing, so the row may be left
            // partly filled.
            reportError(e)
        }
    }
}
