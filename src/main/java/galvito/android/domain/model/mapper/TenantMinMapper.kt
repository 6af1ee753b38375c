/*
 * Converts tenants between the domain TenantModel and the minimal database entity TenantMinEntity.
 * The recipient type goes through TenantTypeMapper, so INDIVIDUAL is stored as RESIDENT, and the
 * other fields are copied directly. The conversion is lossy: developmentIds is dropped when
 * reading, and a null email is written as an empty string, so a model saved and reloaded can
 * differ from the one saved.
 */
package galvito.android.domain.model.mapper

import com.galvito.database.entities.tenant.TenantMinEntity
import com.galvito.mobile_utils.mapper.Mapper

import galvito.android.domain.model.tenants.TenantModel

object TenantMinMapper : Mapper<TenantModel, TenantMinEntity> {
  override fun mapToSource(target: TenantModel): TenantMinEntity {
    // orEmpty turns a null email into an empty string. mapToTarget copies that string back as it
    // is, so a tenant saved without an email reloads with an empty email rather than null.
    return TenantMinEntity(
      id = target.id,
      type = TenantTypeMapper.mapToSource(target.type),
      firstName = target.firstName,
      lastName = target.lastName,
      alias = target.alias,
      email = target.email.orEmpty(),
      additionalEmails = target.additionalEmails,
      phone = target.phone,
      developmentID = target.developmentID,
      room = target.room,
      dropoffLocation = target.dropoffLocation,
      notificationOptions = target.notificationOptions,
      isTransient = target.isTransient)
  }

  /**
   * Only the single developmentID passes through the entity. developmentIds is set to null rather
   * than derived from developmentID.
   */
  override fun mapToTarget(source: TenantMinEntity): TenantModel {
    // Address fields are not stored in the minimal entity and keep their defaults.
    return TenantModel(
      id = source.id,
      type = TenantTypeMapper.mapToTarget(source.type),
      firstName = source.firstName,
      lastName = source.lastName,
      alias = source.alias,
      email = source.email,
      additionalEmails = source.additionalEmails,
      phone = source.phone,
      developmentID = source.developmentID,
      developmentIds = null,
      room = source.room,
      dropoffLocation = source.dropoffLocation,
      notificationOptions = source.notificationOptions,
      isTransient = source.isTransient)
  }
}
