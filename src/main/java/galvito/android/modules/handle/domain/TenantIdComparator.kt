/*
 * Orders parcel selection items by tenant id through compareValues, which places a null id before
 * any non-null one.
 */
package galvito.android.modules.handle.domain

import galvito.android.modules.parcels.model.ParcelSelectionItem

internal class TenantIdComparator<T> : Comparator<ParcelSelectionItem> {
    override fun compare(o1: ParcelSelectionItem, o2: ParcelSelectionItem) =
            compareValues(o1.tenantId, o2.tenantId)
}
