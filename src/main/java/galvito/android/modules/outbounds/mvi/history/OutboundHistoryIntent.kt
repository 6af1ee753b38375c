/*
 * Lists what the outbound history screens can ask for: load a batch by id and type, request a
 * signature, or select a pending batch, a collected batch or a parcel.
 */
package galvito.android.modules.outbounds.mvi.history

sealed class OutboundHistoryIntent {

    object Signature : OutboundHistoryIntent()

    data class FetchBatch(val batchId: String, val type: BatchType) :
        OutboundHistoryIntent()

    data class PendingSelected(val batchId: String) : OutboundHistoryIntent()

    data class CollectedSelected(val batchId: String) : OutboundHistoryIntent()

    data class ParcelSelected(val parcelId: String, val type: BatchType) :
        OutboundHistoryIntent()

}
