/*
 * Sealed set of effects the history reducer consumes; each subtype maps to one reducer branch that
 * changes loading, query or navigation state, or emits a side effect.
 */
package galvito.android.modules.history.mvi

import com.galvito.mvi.base.Effect

import galvito.android.modules.history.model.ParcelHistorySearchModel
import galvito.android.modules.parcels.model.ParcelModel

sealed class HistoryEffect : Effect {
    data object Nothing : HistoryEffect()
    data class Loading(val loading: Boolean) : HistoryEffect()
    data object ConnectivityError : HistoryEffect()
    data object GenericError : HistoryEffect()
    data object ParcelUpdated : HistoryEffect()
    data class UpdateSearch(val filter: String) : HistoryEffect()
    /**
     * Replaces the query options; the reducer overwrites their multimailroom flag from state.
     */
    data class UpdateFilter(val filter: ParcelHistorySearchModel) : HistoryEffect()
    data class OpenParcelDetails(val parcel: ParcelModel) : HistoryEffect()
}
