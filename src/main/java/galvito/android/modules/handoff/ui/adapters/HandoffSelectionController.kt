/*
 * Builds the Epoxy models for the handoff selection list from a list of HandoffSelectItem. Before
 * each item is added, its onClick and onLongClick are routed to the controller's callbacks.
 */
package galvito.android.modules.handoff.ui.adapters

import com.airbnb.epoxy.TypedEpoxyController
import com.galvito.core.ui.lists.ViewBindingModel
import galvito.android.modules.handoff.model.HandoffSelectItem

class HandoffSelectionController(
    private val onClick: (item: HandoffSelectItem) -> Unit,
    private val onLongClick: (item: HandoffSelectItem) -> Unit,
) : TypedEpoxyController<List<HandoffSelectItem>>() {
    override fun buildModels(data: List<HandoffSelectItem>?) {
        // A null list builds no models, and items that are not a ViewBindingModel get their
        // callbacks set but are not added.
        data?.forEach { item: HandoffSelectItem ->
            item.onClick = { onClick.invoke(it) }
            item.onLongClick = { onLongClick.invoke(it) }
            (item as? ViewBindingModel<*>)?.addTo(this)
        }
    }

}
