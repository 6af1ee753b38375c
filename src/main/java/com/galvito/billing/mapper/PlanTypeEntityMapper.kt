/*
 * Converts plan type between the API and database enums, one function per direction, by matching
 * constants of the same name.
 */
package com.galvito.billing.mapper

import com.galvito.billing.api.dto.PlanTypeDto
import com.galvito.database.entities.billing.PlanTypeEntity
import com.galvito.mobile_utils.mapper.Mapper

object PlanTypeEntityMapper : Mapper<PlanTypeEntity, PlanTypeDto> {

    /**
     * Neither when has an else branch, so adding a plan on either side requires a branch in both
     * functions.
     */
    override fun mapToSource(target: PlanTypeEntity): PlanTypeDto {
        return when (target) {
            PlanTypeEntity.FREE -> PlanTypeDto.FREE
            PlanTypeEntity.TRIAL -> PlanTypeDto.TRIAL
            PlanTypeEntity.PRO -> PlanTypeDto.PRO
            PlanTypeEntity.PRO_MULTISITE -> PlanTypeDto.PRO_MULTISITE
            PlanTypeEntity.ENTERPRISE -> PlanTypeDto.ENTERPRISE
        }
    }

    /**
     * For example, PlanTypeDto.PRO_MULTISITE becomes PlanTypeEntity.PRO_MULTISITE, and no plan is
     * merged into another.
     */
    override fun mapToTarget(source: PlanTypeDto): PlanTypeEntity {
        return when (source) {
            PlanTypeDto.FREE -> PlanTypeEntity.FREE
            PlanTypeDto.TRIAL -> PlanTypeEntity.TRIAL
            PlanTypeDto.PRO -> PlanTypeEntity.PRO
            PlanTypeDto.PRO_MULTISITE -> PlanTypeEntity.PRO_MULTISITE
            PlanTypeDto.ENTERPRISE -> PlanTypeEntity.ENTERPRISE
        }
    }
}
