/*
 * Immutable record of a tag: id, name, colour hex, nullable developmentId.
 */
package galvito.android.data.entities.room.entities

data class ParcelTagEntity(
        val id: String,
        val name: String,
        val colourHex: String,
        val developmentId: Int?
) {
}
