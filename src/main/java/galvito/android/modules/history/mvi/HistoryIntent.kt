/*
 * Sealed set of history screen intents: text search, filter options, a parcel update notice and
 * parcel selection by id.
 */
package galvito.android.modules.history.mvi

import com.galvito.mvi.base.Intent

import galvito.android.modules.history.model.ParcelHistorySearchModel

sealed class HistoryIntent : Intent {
    data class Search(val query: String) : HistoryIntent()
    data class Filter(val filter: ParcelHistorySearchModel) : HistoryIntent()
    data object ParcelUpdated : HistoryIntent()
    data class SelectParcel(val parcelId: String) : HistoryIntent()
}
