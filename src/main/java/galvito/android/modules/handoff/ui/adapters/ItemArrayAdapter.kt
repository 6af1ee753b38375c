package galvito.android.modules.handoff.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import galvito.android.R
import galvito.android.databinding.ListItemBinding
import galvito.android.domain.model.ArrayItem
import java.util.Locale
import timber.log.Timber

/**
 * Shows item names and filters them by case-insensitive prefix. items holds the full list;
 * filteredItems is what getCount, getItem and getView read.
 */
class ItemArrayAdapter<I : ArrayItem<*>>(
    private val context: Context,
    /**
     * Will be fired when the user clicks on one of the items.
     */
    private val onClickListener: (I) -> Unit
) : ArrayAdapter<I>(context, R.layout.list_item) {
    /**
     * The items are kept here.
     */
    private var items = emptyList<I>()

    /**
     * The items that has been filter or all the items if no filter has been applied.
     */
    val filteredItems = items.toMutableList()

    /**
     * Replacing the list also drops any active filter.
     */
    fun setItems(items: List<I>) {
        this.items = items
        filteredItems.clear()
        filteredItems.addAll(items)
        notifyDataSetInvalidated()
    }

    override fun getCount() = filteredItems.size
    override fun getItem(position: Int) = filteredItems[position]
    override fun getItemId(position: Int) = filteredItems[position].itemId

    fun clearFilter() {
        filteredItems.clear()
        filteredItems.addAll(items)
        notifyDataSetInvalidated()
    }

    override fun getView(position: Int, view: View?, parent: ViewGroup): View {
        val listItemBinding: ListItemBinding =
            ListItemBinding.inflate(LayoutInflater.from(context), parent, false)
        // If the lookup or bind fails, the error is logged and an empty row is returned instead of
        // throwing.
        try {
            val item: I = getItem(position)
            with(item) {
                listItemBinding.textViewItem.text = this.name
                listItemBinding.textViewItem.setOnClickListener {
                    onClickListener.invoke(
                        this
                    )
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
        return listItemBinding.root
    }

    override fun getFilter() = object : Filter() {
        override fun convertResultToString(resultValue: Any): String {
            // Gets called when a filtered item has been selected and will be used
            // to fill the view.
            return (resultValue as ArrayItem<*>).name
        }

        override fun performFiltering(constraint: CharSequence?): Filter.FilterResults {
            // Will be triggered when the user writes into the text view and receives
            // the filtered items.
            val results = FilterResults()
            // A null constraint gives zero results; publishResults then puts the full list back.
            if (constraint == null) return results
            // Filter items when constraint has been passed
            val suggestions = items.filter { item ->
                item.name
                    .lowercase(Locale.ROOT)
                    .startsWith(constraint.toString().lowercase(Locale.ROOT))
            }

            // Will be assigned to the actual result that will be used to show the filtered items.
            results.values = suggestions
            results.count = suggestions.size
            return results
        }

        /**
         * Will be called after the filter method.
         */
        override fun publishResults(constraint: CharSequence?, results: FilterResults) {
            // results.values is the output of performFiltering(...)
            filteredItems.clear()
            // filteredItems was cleared above. With a non-null constraint and no matches, the list
            // stays empty.
            if (results.count > 0) {
                (results.values as? List<I>)?.let { filteredItems.addAll(it) }
                notifyDataSetChanged()
            } else if (constraint == null) {
                // no filter, add entire original list back in
                filteredItems.addAll(items)
                notifyDataSetInvalidated()
            } else {
                notifyDataSetInvalidated()
            }
        }
    }
}
