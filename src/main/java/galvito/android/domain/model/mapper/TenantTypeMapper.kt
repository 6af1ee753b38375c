/*
 * Maps recipient types between the domain RecipientType and the database TenantTypeEntity for
 * TenantMinMapper. INDIVIDUAL is stored as RESIDENT, whereas the API mapper uses TENANT, and
 * COMPANY and EXTERNAL keep their names.
 */
package galvito.android.domain.model.mapper

import com.galvito.database.entities.tenant.TenantTypeEntity
import com.galvito.mobile_utils.mapper.Mapper

import galvito.android.domain.model.tenants.RecipientType

object TenantTypeMapper : Mapper<RecipientType, TenantTypeEntity> {
  override fun mapToSource(target: RecipientType): TenantTypeEntity {
    return when (target) {
      RecipientType.INDIVIDUAL -> TenantTypeEntity.RESIDENT
      RecipientType.COMPANY -> TenantTypeEntity.COMPANY
      RecipientType.EXTERNAL -> TenantTypeEntity.EXTERNAL
    }
  }

  /**
   * The mapping is one-to-one, so a type written by mapToSource reads back unchanged through this
   * method.
   */
  override fun mapToTarget(source: TenantTypeEntity): RecipientType {
    return when (source) {
      TenantTypeEntity.RESIDENT -> RecipientType.INDIVIDUAL
      TenantTypeEntity.COMPANY -> RecipientType.COMPANY
      TenantTypeEntity.EXTERNAL -> RecipientType.EXTERNAL
    }
  }
}
