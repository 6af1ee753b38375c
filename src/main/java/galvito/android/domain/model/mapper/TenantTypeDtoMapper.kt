/*
 * Maps recipient types between the domain RecipientType and the API TenantTypeDto. INDIVIDUAL
 * corresponds to the DTO's TENANT, while COMPANY and EXTERNAL keep their names.
 */
package galvito.android.domain.model.mapper

import com.galvito.api.dto.tenants.TenantTypeDto
import com.galvito.mobile_utils.mapper.Mapper

import galvito.android.domain.model.tenants.RecipientType

object TenantTypeDtoMapper : Mapper<RecipientType, TenantTypeDto> {
  /**
   * Both whens are exhaustive with no else, so each new RecipientType or TenantTypeDto constant
   * must be paired here for both directions to compile.
   */
  override fun mapToSource(target: RecipientType): TenantTypeDto {
    return when (target) {
      RecipientType.INDIVIDUAL -> TenantTypeDto.TENANT
      RecipientType.COMPANY -> TenantTypeDto.COMPANY
      RecipientType.EXTERNAL -> TenantTypeDto.EXTERNAL
    }
  }

  override fun mapToTarget(source: TenantTypeDto): RecipientType {
    return when (source) {
      TenantTypeDto.TENANT -> RecipientType.INDIVIDUAL
      TenantTypeDto.COMPANY -> RecipientType.COMPANY
      TenantTypeDto.EXTERNAL -> RecipientType.EXTERNAL
    }
  }
}
