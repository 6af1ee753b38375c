/*
 * Courier entry keyed by an Int id, usable as an ArrayItem<Int> alongside other list items.
 */
package galvito.android.domain.model.parcels

import galvito.android.domain.model.ArrayItem

data class CourierModel(
    override val itemId: Long,
    override val id: Int,
    override val name: String
) : ArrayItem<Int>()
