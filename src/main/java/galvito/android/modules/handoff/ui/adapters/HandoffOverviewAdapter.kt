/*
 * Shows one expandable row per tenant, each holding a nested, swipeable list of that tenant's
 * parcels. ListAdapter diffs submitted OverviewItem lists with HandoffDiffCallback and binds each
 * row through OverviewViewHolder.bindTo. That method fills the name, alias and flat texts, wires
 * the expand/collapse toggle and then calls setupChild. setupChild points the nested RecyclerView
 * at the holder's own parcel adapter, loads the parcels and replaces the holder's ItemTouchHelper.
 * A parcel swipe reaches listener with the tenant id, parcel id and parcel position, and a parcel
 * click goes to onNotesClicked.
 */
package galvito.android.modules.handoff.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.galvito.mobile_utils.extension.capital
import com.galvito.mobile_utils.ui.EqualSpacingItemDecoration
import galvito.android.R
import galvito.android.databinding.ItemNotifyTenantBinding
import galvito.android.modules.handoff.model.OverviewItem
import timber.log.Timber

class HandoffOverviewAdapter(
    val context: Context,
    val recyclerView: RecyclerView,
    val listener: RecyclerItemTouchHelper.RecyclerChildItemTouchListener,
    val onNotesClicked: (parcelId: String) -> Unit
) :
    ListAdapter<OverviewItem, HandoffOverviewAdapter.OverviewViewHolder>(HandoffDiffCallback()) {

    /**
     * Arrow rotation angles in degrees: 0 while the parcel list is collapsed, 180 while it is
     * expanded.
     */
    companion object {
        const val ARROW_ROTATE_CLOSE = 0.0f
        const val ARROW_ROTATE_EXPAND = 180.0f
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): OverviewViewHolder {
        return OverviewViewHolder(
            ItemNotifyTenantBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ),
                parent,
                false
            )
        )
    }

    /**
     * getItem reads from the list most recently submitted to the ListAdapter.
     */
    override fun onBindViewHolder(holder: OverviewViewHolder, position: Int) {
        getItem(position).let { holder.bindTo(notifyItem = it, position) }
    }


    /**
     * Inner, so that the holder can reach the adapter's context, listener, onNotesClicked and
     * getItem.
     */
    inner class OverviewViewHolder(val item: ItemNotifyTenantBinding) :
        RecyclerView.ViewHolder(item.root) {
        val viewBackground: View = item.viewBackground
        val viewForeground: View = item.constrainLayoutTenant

        // icons
        val iconRight: View = item.deleteIcon
        val textRight: View = item.textViewDelete
        /**
         * One child adapter per holder, reused across rebinds; a parcel click passes the parcel's
         * id on to onNotesClicked.
         */
        private val childAdapter =
            ReceptionParcelAdapter { parcel -> onNotesClicked.invoke(parcel) }

        /**
         * Kept so that the helper from the previous bind can be detached before a new one is
         * attached.
         */
        private var childTouchHelper: ItemTouchHelper? = null

        fun bindTo(notifyItem: OverviewItem, position: Int) {
            // first() throws on an empty string. With an empty name the initial is cleared.
            if (notifyItem.firstName.isNotEmpty())
                this.item.textViewIcon.text = notifyItem.firstName.first().toString().capital()
            else
                this.item.textViewIcon.text = ""

            // Builds the full name from the string_pair resource, with the first and last names
            // capitalized.
            this.item.textViewName.text =
                context.resources.getString(
                    R.string.string_pair,
                    notifyItem.firstName.capital(),
                    notifyItem.lastName.capital()
                )

            // With an alias the formatted alias is shown and made visible; a null alias takes the
            // run branch and shows N/A.
            notifyItem.alias?.let {
                this.item.textViewAlias.text = context.resources.getString(
                    R.string.handoff_overview_item_alias,
                    it.capital()
                )
                this.item.textViewAlias.isVisible = true
            } ?: run {
                this.item.textViewAlias.text = "N/A"
            }
            this.item.textViewFlat.text = context.resources.getString(
                R.string.handoff_overview_item_flat,
                notifyItem.flat
            )
            // Stops the outer list from intercepting the gesture, and returning false lets the
            // nested list still handle the touch itself.
            this.item.recyclerViewParcels.setOnTouchListener { _, _ ->
                // Make parcel list scrollable
                this.item.recyclerViewParcels.parent.requestDisallowInterceptTouchEvent(true)
                false
            }
            // parcel list expand or collapse
            this.item.constrainLayoutTenant.setOnClickListener {
                // Toggles the parcel list on tapping the tenant header, turning the arrow to 180
                // when expanding and back to 0 when collapsing.
                if (this.item.expandableLayoutParcels.isExpanded()) {
                    this.item.viewArrow.animate().rotation(ARROW_ROTATE_CLOSE)
                    this.item.expandableLayoutParcels.collapse()
                } else {
                    this.item.viewArrow.animate().rotation(ARROW_ROTATE_EXPAND)
                    this.item.expandableLayoutParcels.expand()
                }
            }
            // Tapping the parcel area itself can only collapse it, never expand it.
            this.item.expandableLayoutParcels.setOnClickListener {
                this.item.expandableLayoutParcels.collapse()
                this.item.viewArrow.animate().rotation(ARROW_ROTATE_CLOSE)
            }
            setupChild(notifyItem, position)

        }

        /**
         * Runs on every bind, because a recycled holder may have shown another tenant's parcels.
         */
        private fun setupChild(item: OverviewItem, parentPosition: Int) {
            this@HandoffOverviewAdapter.context.let { c ->
                item.apply {
                    this@OverviewViewHolder.item.recyclerViewParcels.apply {
                        layoutManager = LinearLayoutManager(c)
                        // Without this check each rebind would add another spacing decoration, and
                        // the gaps between parcels would keep growing.
                        if (itemDecorationCount == 0)
                            addItemDecoration(EqualSpacingItemDecoration(8))
                        adapter = childAdapter
                    }
                    // Reloads the child adapter with this tenant's parcels on each bind.
                    childAdapter.updateList(item.parcels)
                    // A fresh callback on each bind captures this row's item and parentPosition.
                    val itemTouchHelperCallback =
                        RecyclerItemTouchHelperParcel(0, ItemTouchHelper.LEFT, c,
                            object : RecyclerItemTouchHelperParcel.RecyclerItemTouchHelperListener {
                                override fun onSwiped(
                                    viewHolder: RecyclerView.ViewHolder,
                                    direction: Int,
                                    position: Int
                                ) {
                                    Timber.i(
                                        "Child item swiped direction: $direction" +
                                                " position: $position ${item.parcels.size}"
                                    )
                                    // Maps the swipe direction to the matching listener method;
                                    // any other direction is ignored.
                                    when (direction) {
                                        ItemTouchHelper.LEFT -> {
                                            // Ids are read from the adapter's current list at the
                                            // position captured when the row was bound.
                                            listener.onChildSwipedLeft(
                                                getItem(parentPosition).tenantId,
                                                getItem(parentPosition).parcels[position].id,
                                                position
                                            )
                                        }
                                        ItemTouchHelper.RIGHT -> {
                                            listener.onChildSwipedRight(
                                                getItem(parentPosition).tenantId,
                                                getItem(parentPosition).parcels[position].id,
                                                position
                                            )
                                        }
                                    }
                                }
                            }
                        )
                    // Detaches the previous helper first, so a recycled holder does not end up
                    // with several helpers reacting to the same swipe.
                    childTouchHelper?.attachToRecyclerView(null)
                    childTouchHelper = ItemTouchHelper(itemTouchHelperCallback)
                    childTouchHelper?.attachToRecyclerView(this@OverviewViewHolder.item.recyclerViewParcels)
                }
            }
        }
    }
}
