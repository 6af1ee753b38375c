/*
 * Turns a plan status response into the stored BillingEntity. Dates, counters and flags are copied
 * directly, while currency, plan type and payment status are passed to the per-enum mappers in
 * this package.
 */
package com.galvito.billing.mapper

import com.galvito.billing.api.dto.PlanStatusDto
import com.galvito.database.entities.billing.BillingEntity
import com.galvito.mobile_utils.mapper.Mapper

object BillingEntityMapper : Mapper<BillingEntity, PlanStatusDto> {

    override fun mapToSource(target: BillingEntity): PlanStatusDto {
        TODO("Not yet implemented")
    }

    override fun mapToTarget(source: PlanStatusDto): BillingEntity {
        // The id is always set to 0 here, and every other field comes from the response.
        return BillingEntity(
            id = 0,
            contractStartDate = source.contractStartDate,
            currentBillingPeriodStart = source.currentBillingPeriodStart,
            nextBillingPeriod = source.nextBillingPeriod,
            currency = CurrencyEntityMapper.mapToTarget(source.currency),
            currentPlan = PlanTypeEntityMapper.mapToTarget(source.currentPlan),
            paymentStatus = PaymentStatusEntityMapper.mapToTarget(source.paymentStatus),
            daysLeftInTrial = source.daysLeftInTrial,
            daysLeftInGracePeriod = source.daysLeftInGracePeriod,
            limitInboundParcelsScanning = source.let {
                // A scanning limit is kept only when manualOverride is off. For example,
                // manualOverride true with limitInboundParcelsScanning true is stored as false,
                // while manualOverride false keeps whatever limit was sent.
                !it.manualOverride && it.limitInboundParcelsScanning
            },
            limitOutboundParcelsScanning = source.let {
                // The outbound limit follows the same rule, so manualOverride clears it.
                !it.manualOverride && it.limitOutboundParcelsScanning
            },
            scannedInboundParcelsInBillingPeriod = source.scannedInboundParcelsInBillingPeriod,
            scannedOutboundParcelsInBillingPeriod = source.scannedOutboundParcelsInBillingPeriod,
            manualOverride = source.manualOverride,
            hasBeenPaidClient = source.hasBeenPaidClient,
            smsEnabled = source.smsEnabled
        )
    }
}
