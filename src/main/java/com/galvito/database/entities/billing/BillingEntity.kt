package com.galvito.database.entities.billing

import com.galvito.database.base.DatabaseEntity
import java.time.Instant

/**
 * Period boundaries are plain strings while the contract start is an Instant; omitted limit,
 * override, paid and SMS flags default to false.
 */
data class BillingEntity(
    val id: Int,
    val contractStartDate: Instant,
    val currentBillingPeriodStart: String,
    val nextBillingPeriod: String,
    val currency: CurrencyEntity?,
    val currentPlan: PlanTypeEntity,
    val paymentStatus: PaymentStatusEntity,
    val daysLeftInTrial: Int?,
    val daysLeftInGracePeriod: Int?,
    val limitInboundParcelsScanning: Boolean = false,
    val limitOutboundParcelsScanning: Boolean = false,
    val scannedInboundParcelsInBillingPeriod: Int,
    val scannedOutboundParcelsInBillingPeriod: Int,
    val manualOverride: Boolean = false,
    val hasBeenPaidClient: Boolean = false,
    val smsEnabled: Boolean = false
    ) : DatabaseEntity
