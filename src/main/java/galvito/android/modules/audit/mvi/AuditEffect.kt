/*
 * Lists the one-off outcomes the audit flow reports to its screen. These cover errors, submission,
 * empty results, loading state, retrieved parcels and a request to open one parcel.
 */
package galvito.android.modules.audit.mvi

import androidx.paging.PagingData
import com.galvito.mvi.base.Effect
import galvito.android.modules.parcels.model.ParcelModel
import galvito.android.modules.parcels.model.SelectItem

sealed class AuditEffect: Effect {
    data object ConnectivityError: AuditEffect()
    data object Nothing: AuditEffect()
    data object GenericError: AuditEffect()
    data object ParcelSubmitted: AuditEffect()
    data object ParcelsNotFound: AuditEffect()
    data class Loading(val loading: Boolean): AuditEffect()
    /**
     * Carries both the plain parcel list and the paged select items built for display.
     */
    data class ParcelAuditRetrieved(val parcels: List<ParcelModel>, val listItems: PagingData<SelectItem>) : AuditEffect()
    data class OpenParcelDetails(val parcel: ParcelModel) : AuditEffect()
}
