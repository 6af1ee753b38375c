/*
 * Defines one Room table row of billing data per integer id, holding the current plan, payment
 * status, nullable trial and grace-period day counts, scan-limit flags and per-period inbound and
 * outbound scan counts.
 */
package com.galvito.database.entities.billing

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.galvito.database.base.DatabaseEntity
import java.time.Instant

@Entity
data class BillingEntity(
    @PrimaryKey val id: Int,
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
    @ColumnInfo(defaultValue = "0") val smsEnabled: Boolean = false
    ) : DatabaseEntity
