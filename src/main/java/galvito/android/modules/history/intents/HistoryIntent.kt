/*
 * Defines the history intents: fetching the user type, selecting a history item or a parcel item,
 * and a signature request.
 */
package galvito.android.modules.history.intents

import galvito.android.modules.history.model.HistoryItem
import galvito.android.modules.history.model.ParcelItem

sealed class HistoryIntent {
    object GetUserType : HistoryIntent()
    data class SelectHistoryItem(val historyItem: HistoryItem): HistoryIntent()
    data class SelectParcelItem(val parcelItem: ParcelItem): HistoryIntent()
    object Signature : HistoryIntent()
}
