/*
 * Converts currency between the API and database enums in both directions, one constant to the
 * matching constant, and passes null through as null.
 */
package com.galvito.billing.mapper

import com.galvito.billing.api.dto.CurrencyDto
import com.galvito.database.entities.billing.CurrencyEntity
import com.galvito.mobile_utils.mapper.Mapper

object CurrencyEntityMapper : Mapper<CurrencyEntity?, CurrencyDto?> {
    override fun mapToSource(target: CurrencyEntity?): CurrencyDto? {
        return when (target) {
            // An absent currency stays absent in either direction instead of failing the
            // conversion.
            null -> null
            CurrencyEntity.USD -> CurrencyDto.USD
            CurrencyEntity.AUD -> CurrencyDto.AUD
            CurrencyEntity.GBP -> CurrencyDto.GBP
            CurrencyEntity.EUR -> CurrencyDto.EUR
        }
    }

    override fun mapToTarget(source: CurrencyDto?): CurrencyEntity? {
        return when (source) {
            null -> null
            CurrencyDto.USD -> CurrencyEntity.USD
            CurrencyDto.AUD -> CurrencyEntity.AUD
            CurrencyDto.GBP -> CurrencyEntity.GBP
            CurrencyDto.EUR -> CurrencyEntity.EUR
        }
    }
}
