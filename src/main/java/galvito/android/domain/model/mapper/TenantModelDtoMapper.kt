/*
 * Builds domain TenantModel values from the API TenantDto, and only that direction is used. The
 * recipient type goes through TenantTypeDtoMapper, which maps TENANT to INDIVIDUAL. The other
 * fields are copied by name, including the address fields that TenantMinMapper leaves at their
 * defaults.
 */
package galvito.android.domain.model.mapper

import com.galvito.api.dto.tenants.TenantDto
import com.galvito.mobile_utils.mapper.Mapper

import galvito.android.domain.model.tenants.RecipientType
import galvito.android.domain.model.tenants.TenantModel

object TenantModelDtoMapper : Mapper<TenantModel, TenantDto> {
  override fun mapToSource(target: TenantModel): TenantDto {
    TODO("Not required")
  }

  /**
   * Two DTO fields get defaults when null: a missing type becomes RecipientType.INDIVIDUAL and a
   * missing isTransient becomes false. This means the model is always built with a value for both.
   */
  override fun mapToTarget(source: TenantDto): TenantModel {
    return TenantModel(
      id = source.id,
      type = source.type?.let { TenantTypeDtoMapper.mapToTarget(it) } ?: RecipientType.INDIVIDUAL,
      firstName = source.firstName,
      lastName = source.lastName,
      alias = source.alias,
      email = source.email,
      additionalEmails = source.additionalEmails,
      phone = source.phone,
      developmentID = source.developmentID,
      developmentIds = source.developmentIds,
      room = source.room,
      dropoffLocation = source.dropoffLocation,
      addressLine1 = source.addressLine1,
      addressLine2 = source.addressLine2,
      city = source.city,
      postcode = source.postcode,
      country = source.country,
      notificationOptions = source.notificationOptions,
      isTransient = source.isTransient ?: false)
  }
}
