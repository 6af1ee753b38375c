/*
 * Converts parcel tags between the chip group's ParcelTagModel and the database's ParcelTagEntity,
 * copying id, name, colourHex and developmentId unchanged each way.
 */
package galvito.android.modules.parcels.model.mapper

import com.galvito.core.ui.molecules.chipGroup.ParcelTagModel
import com.galvito.database.entities.parcel.ParcelTagEntity
import com.galvito.mobile_utils.mapper.Mapper

/**
 * A round trip through both functions keeps every field.
 */
object ParcelTagEntityMapper : Mapper<ParcelTagModel, ParcelTagEntity> {
  /**
   * Fields go straight across, so a blank or malformed colourHex is stored as it is.
   */
  override fun mapToSource(target: ParcelTagModel): ParcelTagEntity {
    return ParcelTagEntity(
      id = target.id,
      name = target.name,
      colourHex = target.colourHex,
      developmentId = target.developmentId
    )
  }

  override fun mapToTarget(source: ParcelTagEntity): ParcelTagModel {
    return ParcelTagModel(
      id = source.id,
      name = source.name,
      colourHex = source.colourHex,
      developmentId = source.developmentId
    )
  }

}
