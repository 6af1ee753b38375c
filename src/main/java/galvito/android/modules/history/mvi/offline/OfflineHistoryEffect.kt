/*
 * Sealed set of Effect results for the offline history screen, covering a chosen session or
 * parcel, tags, a signature image, captures and the user's access level, so a `when` over them can
 * be exhaustive.
 */
package galvito.android.modules.history.mvi.offline

import com.galvito.database.entities.parcel.ParcelTagEntity
import com.galvito.imaging.models.ImageEntityStore
import com.galvito.imaging.models.ImageStore
import com.galvito.mvi.base.Effect

import galvito.android.domain.model.users.UserAccessLevelModel
import galvito.android.modules.history.model.offline.OfflineParcelItem

sealed class OfflineHistoryEffect: Effect {

  /**
   * Every field is nullable and defaults to null, so this can be built with only the known
   * details; readers must handle any field being absent.
   */
  data class SessionSelected(
    val sessionId: String? = null,
    val recipientName: Name? = null,
    val recipientRoom: String? = null,
    val status: SessionStatus? = null,
    val loggedOutOnDate: String? = null,
    val loggedOutOnTime: String? = null,
    val loggedOutBy: Name? = null,
    val parcels: List<OfflineParcelItem>? = null
  ) : OfflineHistoryEffect()

  /**
   * Singleton for an outcome that carries no data; being a data object, its toString prints its
   * name.
   */
  data object Nothing : OfflineHistoryEffect()

  data class ParcelTags(val tags: List<ParcelTagEntity>) : OfflineHistoryEffect()

  data class Signature(val store: ImageStore) : OfflineHistoryEffect()

  data class ParcelCaptures(val captures: List<ImageEntityStore>) : OfflineHistoryEffect()

  data class UserAccessRetrieved(val access: UserAccessLevelModel) : OfflineHistoryEffect()

  data class ParcelSelected(
    val parcel: OfflineParcelItem,
  ) : OfflineHistoryEffect()
}
