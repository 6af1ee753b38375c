/*
 * Location entry keyed by a String id, with an optional publicId that may be null.
 */
package galvito.android.domain.model.parcels

import galvito.android.domain.model.ArrayItem

data class LocationModel(
    override val itemId: Long,
    override val id: String,
    override val name: String,

    val publicId: String?
) : ArrayItem<String>()
