/*
 * Converts external sender details between the app's ExternalSenderModel and the API's
 * ExternalSenderDto, copying the same ten fields by name in both directions without defaults,
 * checks or renaming.
 */
package galvito.android.modules.parcels.model.mapper

import com.galvito.api.dto.parcels.ExternalSenderDto
import com.galvito.mobile_utils.mapper.Mapper
import galvito.android.modules.parcels.model.ExternalSenderModel

/**
 * An object holds no state, so every caller shares the one instance.
 */
object ExternalSenderModelMapper : Mapper<ExternalSenderModel, ExternalSenderDto> {
  override fun mapToSource(target: ExternalSenderModel): ExternalSenderDto {
    return ExternalSenderDto(
      id = target.id,
      clientId = target.clientId,
      name = target.name,
      email = target.email,
      addressLineOne = target.addressLineOne,
      addressLineTwo = target.addressLineTwo,
      state = target.state,
      city = target.city,
      postCode = target.postCode,
      country = target.country
    )
  }

  /**
   * Mirror of mapToSource, so a round trip returns equal field values.
   */
  override fun mapToTarget(source: ExternalSenderDto): ExternalSenderModel {
    return ExternalSenderModel(
      id = source.id,
      clientId = source.clientId,
      name = source.name,
      email = source.email,
      addressLineOne = source.addressLineOne,
      addressLineTwo = source.addressLineTwo,
      state = source.state,
      city = source.city,
      postCode = source.postCode,
      country = source.country
    )
  }
}
