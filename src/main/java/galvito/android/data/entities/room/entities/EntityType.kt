/*
 * Enum of four record kinds, whose ordinals follow declaration order.
 */
package galvito.android.data.entities.room.entities

enum class EntityType {
    PARCEL,
    SESSION,
    TENANT,
    USER
}
