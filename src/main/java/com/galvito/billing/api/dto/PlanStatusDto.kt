/*
 * Holds a client's billing plan status as a kotlinx.serialization data class, with each property
 * bound to a PascalCase JSON key through @SerialName. Only the contract start date goes through
 * InstantSerializer; both billing period values stay plain strings, so parsing them as dates is
 * left to whatever reads them.
 */
package com.galvito.billing.api.dto

import com.galvito.api.serializer.InstantSerializer
import java.time.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Currency and the trial and grace-period day counts accept JSON null. No property has a default
 * value, so with default Json settings every key must be present when decoding.
 */
@Serializable
data class PlanStatusDto(
    @SerialName("ClientId") val clientId: Int,
    @SerialName("ContractStartDate")
    @Serializable(with = InstantSerializer::class) val contractStartDate: Instant,
    @SerialName("CurrentBillingPeriodStart") val currentBillingPeriodStart: String,
    @SerialName("NextBillingPeriod") val nextBillingPeriod: String,
    @SerialName("Currency") val currency: CurrencyDto?,
    @SerialName("CurrentPlan") val currentPlan: PlanTypeDto,
    @SerialName("PaymentStatus") val paymentStatus: PaymentStatusDto,
    @SerialName("DaysLeftInTrial") val daysLeftInTrial: Int?,
    @SerialName("DaysLeftInGracePeriod") val daysLeftInGracePeriod: Int?,
    @SerialName("LimitInboundParcelsScanning") val limitInboundParcelsScanning: Boolean,
    @SerialName("LimitOutboundParcelsScanning") val limitOutboundParcelsScanning: Boolean,
    @SerialName("ScannedInboundParcelsInBillingPeriod") val scannedInboundParcelsInBillingPeriod: Int,
    @SerialName("ScannedOutboundParcelsInBillingPeriod") val scannedOutboundParcelsInBillingPeriod: Int,
    @SerialName("ManualOverride") val manualOverride: Boolean,
    @SerialName("HasBeenPaidClient") val hasBeenPaidClient: Boolean,
    @SerialName("SmsEnabled") val smsEnabled: Boolean,
)
