/*
 * Lists two parcel selection modes, SOLID and OVERLAY, with no attached data.
 */
package galvito.android.modules.parcels.model

enum class ParcelSelectionMode {
    SOLID,
    OVERLAY
}
