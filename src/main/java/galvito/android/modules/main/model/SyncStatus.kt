/*
 * Sync states, from fully synced through partial outbound or inbound to unsynced.
 */
package galvito.android.modules.main.model

enum class SyncStatus {
    SYNCED,
    PARTIAL_OUTBOUND,
    PARTIAL_INBOUND,
    PARTIAL,
    UNSYNCED
}
