/*
 * Room type converters that store the billing enums as their ordinal Int and read them back.
 * Out-of-range stored values fall back differently per type: payment status becomes OVERDUE, plan
 * type becomes FREE, and currency becomes null.
 */
package com.galvito.database.converter

import androidx.room.TypeConverter
import com.galvito.database.entities.billing.CurrencyEntity
import com.galvito.database.entities.billing.PaymentStatusEntity
import com.galvito.database.entities.billing.PlanTypeEntity

object BillingConverters {

    @TypeConverter
    @JvmStatic
    fun paymentStatusToInt(type: PaymentStatusEntity): Int {
        // Stored values are ordinals, so reordering PaymentStatusEntity constants changes what
        // existing rows mean.
        return type.ordinal
    }

    @TypeConverter
    @JvmStatic
    fun intToPaymentStatus(value: Int): PaymentStatusEntity {
        // getOrNull avoids an index exception: a stored 99, for example, reads back as OVERDUE.
        return PaymentStatusEntity.values().getOrNull(value) ?: PaymentStatusEntity.OVERDUE
    }

    @TypeConverter
    @JvmStatic
    fun currencyToInt(type: CurrencyEntity?): Int? {
        return type?.ordinal
    }

    @TypeConverter
    @JvmStatic
    fun intToCurrency(value: Int?): CurrencyEntity? {
        // A null column and an out-of-range value both give null, so the two cases cannot be told
        // apart after reading.
        return value?.let { v -> CurrencyEntity.values().getOrNull(v) }
    }

    @TypeConverter
    @JvmStatic
    fun planTypeToInt(type: PlanTypeEntity): Int {
        return type.ordinal
    }

    @TypeConverter
    @JvmStatic
    fun intToPlanType(value: Int): PlanTypeEntity {
        return PlanTypeEntity.values().getOrNull(value) ?: PlanTypeEntity.FREE
    }

}
