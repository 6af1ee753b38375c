/*
 * Maps tenant types between DTO and entity form, where the DTO side may be null and the entity
 * side may not.
 */
package com.galvito.database.mapper

import com.galvito.api.dto.tenants.TenantTypeDto
import com.galvito.database.entities.tenant.TenantTypeEntity
import com.galvito.mobile_utils.mapper.Mapper

object TenantTypeEntityMapper : Mapper<TenantTypeEntity, TenantTypeDto?> {
    /**
     * Null and TENANT both become RESIDENT, so mapping back gives TENANT for either. COMPANY and
     * EXTERNAL keep their names.
     */
    override fun mapToTarget(source: TenantTypeDto?): TenantTypeEntity {
        return when (source) {
            null -> TenantTypeEntity.RESIDENT
            TenantTypeDto.COMPANY -> TenantTypeEntity.COMPANY
            TenantTypeDto.TENANT -> TenantTypeEntity.RESIDENT
            TenantTypeDto.EXTERNAL -> TenantTypeEntity.EXTERNAL
        }
    }

    override fun mapToSource(target: TenantTypeEntity): TenantTypeDto {
        return when (target) {
            TenantTypeEntity.COMPANY -> TenantTypeDto.COMPANY
            TenantTypeEntity.RESIDENT -> TenantTypeDto.TENANT
            TenantTypeEntity.EXTERNAL -> TenantTypeDto.EXTERNAL
        }
    }
}
