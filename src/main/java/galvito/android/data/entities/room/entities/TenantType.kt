/*
 * The two kinds of tenant, which TenantEntity parcels by constant name.
 */
package galvito.android.data.entities.room.entities

enum class TenantType {
    RESIDENT,
    COMPANY
}
