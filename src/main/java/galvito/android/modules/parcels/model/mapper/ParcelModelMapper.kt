package galvito.android.modules.parcels.model.mapper

import com.galvito.database.entities.parcel.ParcelEntity
import com.galvito.mobile_utils.mapper.Mapper
import com.galvito.sync.date.DateUtils
import galvito.android.modules.parcels.model.ParcelModel

object ParcelModelMapper : Mapper<ParcelModel, ParcelEntity> {
  /**
   * The model's tenantId stays the entity's tenantId, and its location becomes mailroomLocation.
   */
  override fun mapToSource(target: ParcelModel): ParcelEntity {
    // Always builds a fresh local row: unsynced, not excluded, with recordModified set at mapping
    // time, so mapping the same model twice gives different timestamps. Source, modes, photo and
    // action always start null.
    return ParcelEntity(
      id = target.id,
      tenantId = target.tenantId,
      source = null,
      courier = target.courier,
      mailroomLocation = target.location,
      // The placeholder for a not yet created drop-off location is not stored
      dropoffLocation = if (target.dropoffLocation == "new-dropoff-location") null else target.dropoffLocation,
      dropoffLocationName = target.dropoffLocationName,
      sessionID = target.sessionId,
      loggedIn = target.loggedIn,
      data = target.data,
      data2 = target.data2,
      data3 = target.data3,
      trackingNumber = target.trackingNumber,
      po = target.po,
      quantity = target.quantity,
      notes = target.notes,
      collectionNotes = target.collectionNotes,
      secureCollection = target.secureCollection,
      size = target.size,
      tags = target.tags,
      loggingMode = null,
      collectionMode = null,
      photo = null,
      loggedInBy = target.loggedInBy,
      loggedOutBy = target.loggedOutBy,
      externalSenderId = target.externalSenderId,
      previousDevelopmentId = target.previousDevelopmentId,
      sender = target.senderId,
      pickedUp = target.pickedUp,
      boxCount = target.boxCount,
      handler = target.handler,
      action = null,
      excluded = false,
      recordModified = DateUtils.instant,
      sync = false,
    )
  }

  override fun mapToTarget(source: ParcelEntity): ParcelModel {
    TODO("Not yet implemented")
  }
}
