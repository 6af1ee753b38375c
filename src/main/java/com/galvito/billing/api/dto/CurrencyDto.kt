/*
 * Currencies the billing API can return, serialized by their constant names.
 */
package com.galvito.billing.api.dto

import kotlinx.serialization.Serializable

@Serializable
enum class CurrencyDto {
    USD, AUD, GBP, EUR
}
