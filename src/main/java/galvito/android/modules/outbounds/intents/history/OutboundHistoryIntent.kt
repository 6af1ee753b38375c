/*
 * User actions on the outbound history screens: choosing a pending or collected batch, loading a
 * batch by id and type, opening a parcel within a batch, and a Signature action that carries no
 * data.
 */
package galvito.android.modules.outbounds.intents.history

sealed class OutboundHistoryIntent {
    data class PendingSelected(val batchId: String) : OutboundHistoryIntent()
    data class CollectedSelected(val batchId: String) : OutboundHistoryIntent()
    data class FetchBatch(val batchId: String, val type: BatchType) : OutboundHistoryIntent()
    data class ParcelSelected(val parcelId: String, val type: BatchType) : OutboundHistoryIntent()
    object Signature : OutboundHistoryIntent()
}
