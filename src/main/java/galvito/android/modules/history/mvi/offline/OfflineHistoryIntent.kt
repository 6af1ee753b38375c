/*
 * Sealed set of Intent requests for the offline history screen: two parameterless singletons, and
 * two classes that carry the chosen history item or parcel item.
 */
package galvito.android.modules.history.mvi.offline

import com.galvito.mvi.base.Intent

import galvito.android.modules.history.model.offline.OfflineHistoryItem
import galvito.android.modules.history.model.offline.OfflineParcelItem

sealed class OfflineHistoryIntent: Intent {

  data object GetUserType: OfflineHistoryIntent()

  data class SelectHistoryItem(
    val historyItem: OfflineHistoryItem
  ) : OfflineHistoryIntent()

  data object Signature : OfflineHistoryIntent()

  data class SelectParcelItem(
    val parcelItem: OfflineParcelItem,
  ) : OfflineHistoryIntent()
}
