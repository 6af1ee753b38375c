/*
 * Lists the audit screen's inputs: submitting, a batch of scanned barcodes, or opening a parcel by
 * id.
 */
package galvito.android.modules.audit.mvi

import com.galvito.mvi.base.Intent

sealed class AuditIntent : Intent {
    data object ParcelSubmitted: AuditIntent()
    data class ProcessBarcodes(val barcodes: List<String>) : AuditIntent()
    data class OpenParcelDetails(val parcelId: String) : AuditIntent()
}
