/*
 * Lists two pickup selection modes: by site or by drop-off locations.
 */
package galvito.android.modules.handle.mvi.handle

enum class PickupSelectionMode{
    SITE, DROPOFF_LOCATIONS
}
