/*
 * Currencies a billing record can name; its currency field may be null.
 */
package com.galvito.database.entities.billing

import com.galvito.database.base.DatabaseEntity

enum class CurrencyEntity : DatabaseEntity {
    USD,
    AUD,
    GBP,
    EUR
}
