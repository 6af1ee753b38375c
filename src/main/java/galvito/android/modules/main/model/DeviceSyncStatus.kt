/*
 * Counts parcels, tenants and users; all zero means outbound sync is complete.
 */
package galvito.android.modules.main.model

data class DeviceSyncStatus(
    val parcels: Int,
    val tenants: Int,
    val users: Int
) {

    val isOutboundSynced: Boolean
        get() = parcels == 0 && tenants == 0 && users == 0

}
