package galvito.android.modules.parcels.model.mapper

import com.galvito.database.entities.parcel.ParcelEntity
import com.galvito.mobile_utils.mapper.Mapper
import com.galvito.sync.date.DateUtils
import galvito.android.modules.parcels.model.ParcelModel

object ParcelModelMapper : Mapper<ParcelModel, ParcelEntity> {
  /**
   * The model's tenantId becomes the entity's clientId, and its location becomes tenantId.
   */
  override fun mapToSource(target: ParcelModel): ParcelEntity {
    // Always builds a fresh local row: unsynced, not deleted, not highlighted, with loggedAt set
    // at mapping time, so mapping the same model twice gives different timestamps. Names, image,
    // signature and externalSender always start null.
    return ParcelEntity(
      id = target.id,
      clientId = target.tenantId,
      clientName = null,
      courier = target.courier,
      tenantId = target.location,
      // The placeholder for a not yet created drop-off location is not stored
      dropoffLocation = if (target.dropoffLocation == "new-dropoff-location") null else target.dropoffLocation,
      dropoffLocationName = target.dropoffLocationName,
      sessionId = target.sessionId,
      isLoggedIn = target.loggedIn,
      data1 = target.data,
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
      imageUrl = null,
      signature = null,
      signedBy = null,
      loggedInUser = target.loggedInBy,
      loggedOutUser = target.loggedOutBy,
      externalSenderId = target.externalSenderId,
      externalSender = null,
      senderId = target.senderId,
      pickedUp = target.pickedUp,
      boxCount = target.boxCount,
      handler = target.handler,
      handlerName = null,
      isDeleted = false,
      loggedAt = DateUtils.getInstant(),
      isHighlighted = false,
      hasUnsynced = true,
    )
  }

  override fun mapToTarget(source: ParcelEntity): ParcelModel {
    TODO("Not yet implemented")
  }
}
