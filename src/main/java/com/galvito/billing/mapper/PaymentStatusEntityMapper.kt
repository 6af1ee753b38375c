/*
 * Converts payment status between the API and database enums in both directions, PAID to PAID and
 * OVERDUE to OVERDUE.
 */
package com.galvito.billing.mapper

import com.galvito.billing.api.dto.PaymentStatusDto
import com.galvito.database.entities.billing.PaymentStatusEntity
import com.galvito.mobile_utils.mapper.Mapper

object PaymentStatusEntityMapper : Mapper<PaymentStatusEntity, PaymentStatusDto> {
    override fun mapToSource(target: PaymentStatusEntity): PaymentStatusDto {
        return when (target) {
            PaymentStatusEntity.PAID -> PaymentStatusDto.PAID
            PaymentStatusEntity.OVERDUE -> PaymentStatusDto.OVERDUE
        }
    }

    /**
     * This when has no else branch, so any constant added to PaymentStatusDto needs a branch here
     * before the code compiles.
     */
    override fun mapToTarget(source: PaymentStatusDto): PaymentStatusEntity {
        return when (source) {
            PaymentStatusDto.PAID -> PaymentStatusEntity.PAID
            PaymentStatusDto.OVERDUE -> PaymentStatusEntity.OVERDUE
        }
    }
}
