/*
 * Orders parcel selection items by lastUpdated in ascending order.
 */
package galvito.android.modules.handle.domain

import galvito.android.modules.parcels.model.ParcelSelectionItem
import kotlin.comparisons.compareValues

class PageParcelsSortComparator() : Comparator<ParcelSelectionItem> {

    override fun compare(o1: ParcelSelectionItem, o2: ParcelSelectionItem): Int {
        // compareValues places items with a null lastUpdated before any item with a non-null
        // value.
        return compareValues(o1.lastUpdated, o2.lastUpdated)
    }

}
