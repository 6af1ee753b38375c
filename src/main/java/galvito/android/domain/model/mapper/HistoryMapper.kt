/*
 * Converts parcel history records between the domain HistoryModel and the database HistoryEntity.
 * Each direction copies the same eight fields by name, so a round trip returns equal values.
 */
package galvito.android.domain.model.mapper

import com.galvito.database.entities.history.HistoryEntity
import com.galvito.mobile_utils.mapper.Mapper

import galvito.android.domain.model.HistoryModel

object HistoryMapper : Mapper<HistoryModel, HistoryEntity> {
  /**
   * Builds the stored row from the model. Nothing is computed or defaulted here, so a field added
   * to either class must be copied in both methods to survive a round trip.
   */
  override fun mapToSource(target: HistoryModel): HistoryEntity =
      HistoryEntity(
        sessionId = target.sessionId,
        tenantId = target.tenantId,
        firstName = target.firstName,
        lastName = target.lastName,
        room = target.room,
        count = target.count,
        lastUpdated = target.lastUpdated,
        pickedUp = target.pickedUp)

  override fun mapToTarget(source: HistoryEntity): HistoryModel =
    HistoryModel(
      sessionId = source.sessionId,
      tenantId = source.tenantId,
      firstName = source.firstName,
      lastName = source.lastName,
      room = source.room,
      count = source.count,
      lastUpdated = source.lastUpdated,
      pickedUp = source.pickedUp)
}
