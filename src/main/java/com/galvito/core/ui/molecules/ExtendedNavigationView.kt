package com.galvito.core.ui.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvito.core.databinding.NavigationViewCheckboxBinding
import com.galvito.core.databinding.NavigationViewCheckedtextBinding
import com.galvito.core.databinding.NavigationViewGroupBinding

/**
 * Base of side drawers that list option groups (filters, sort orders). A subclass builds its
 * [Group]s, gives their items to an [Adapter] subclass that handles clicks, and places [recycler]
 * in its own layout.
 */
open class ExtendedNavigationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    val recycler: RecyclerView = RecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context)
    }

    /**
     * A row of the drawer list.
     */
    sealed class Item {

        /** A group title. */
        class Header(@StringRes val resTitle: Int) : Item()

        /** A divider line between groups. */
        class Separator : Item()

        /** A checkbox that belongs to a group; [checked] is its shown state. */
        class CheckboxGroup(
            @StringRes val resTitle: Int,
            override val group: Group,
            var checked: Boolean = false,
        ) : Item(), GroupedItem

        /** An item that cycles through numbered states, 0 being "off". */
        abstract class MultiStateGroup(
            @StringRes val resTitle: Int,
            override val group: Group,
            var state: Int = 0,
        ) : Item(), GroupedItem

        /** A sort order: state 0 off, 1 ascending, 2 descending. */
        class MultiSort(@StringRes resTitle: Int, group: Group) : MultiStateGroup(resTitle, group)
    }

    /**
     * An item that reports its clicks to the group it belongs to.
     */
    interface GroupedItem {
        val group: Group
    }

    /**
     * A header, its items and a footer, listed in that order.
     */
    interface Group {
        val header: Item.Header?
        val items: List<Item>
        val footer: Item?

        /** Sets the items from the current state, once the adapter shows them. */
        fun initModels()

        fun onItemClicked(item: Item)

        fun createItems(): List<Item> = listOfNotNull(header) + items + listOfNotNull(footer)
    }

    /**
     * Shows [items]; a tap on a checkbox or sort row is passed to [onItemClicked].
     */
    abstract class Adapter(private val items: List<Item>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        abstract fun onItemClicked(item: Item)

        fun notifyItemChanged(item: Item) {
            val position = items.indexOf(item)
            if (position >= 0) notifyItemChanged(position)
        }

        override fun getItemCount(): Int = items.size

        override fun getItemViewType(position: Int): Int = when (items[position]) {
            is Item.Header -> TYPE_HEADER
            is Item.Separator -> TYPE_SEPARATOR
            is Item.CheckboxGroup -> TYPE_CHECKBOX
            is Item.MultiStateGroup -> TYPE_MULTI_STATE
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val view = when (viewType) {
                TYPE_HEADER -> NavigationViewGroupBinding.inflate(inflater, parent, false).root
                TYPE_CHECKBOX -> NavigationViewCheckboxBinding.inflate(inflater, parent, false).root
                TYPE_MULTI_STATE -> NavigationViewCheckedtextBinding.inflate(inflater, parent, false).root
                else -> separator(parent)
            }
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (val item = items[position]) {
                is Item.Header -> NavigationViewGroupBinding.bind(holder.itemView).apply {
                    title.setText(item.resTitle)
                    expandIcon.visibility = View.GONE
                }
                is Item.Separator -> Unit
                is Item.CheckboxGroup -> NavigationViewCheckboxBinding.bind(holder.itemView).navViewItem.apply {
                    setText(item.resTitle)
                    isChecked = item.checked
                    setOnClickListener { onItemClicked(item) }
                }
                is Item.MultiStateGroup -> NavigationViewCheckedtextBinding.bind(holder.itemView).navViewItem.apply {
                    setText(item.resTitle)
                    isChecked = item.state != 0
                    val icon = when (item.state) {
                        1 -> android.R.drawable.arrow_up_float
                        2 -> android.R.drawable.arrow_down_float
                        else -> 0
                    }
                    setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, icon, 0)
                    setOnClickListener { onItemClicked(item) }
                }
            }
        }

        private fun separator(parent: ViewGroup): View = View(parent.context).apply {
            val attrs = context.obtainStyledAttributes(intArrayOf(android.R.attr.listDivider))
            background = attrs.getDrawable(0)
            attrs.recycle()
            layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                (resources.displayMetrics.density).toInt().coerceAtLeast(1),
            )
        }

        private companion object {
            const val TYPE_HEADER = 0
            const val TYPE_SEPARATOR = 1
            const val TYPE_CHECKBOX = 2
            const val TYPE_MULTI_STATE = 3
        }
    }
}
