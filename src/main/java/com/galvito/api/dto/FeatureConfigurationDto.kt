/*
 * Holds feature switches and a barcode pattern decoded from JSON, whose PascalCase keys are mapped
 * onto camelCase properties through SerialName.
 */
package com.galvito.api.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable and has no default, so under default kotlinx Json settings each key
 * must be present, though it may hold null. The barcode pattern stays a plain String and is never
 * compiled or checked here.
 */
@Serializable
data class FeatureConfigurationDto(
    @SerialName("ManageRecipientsEnabled") val manageRecipientsEnabled: Boolean?,
    @SerialName("MultimailroomEnabled") val multimailroomEnabled: Boolean?,
    @SerialName("OutboundEnabled") val outboundEnabled: Boolean?,
    @SerialName("DropoffLocationsEnabled") val dropoffLocationsEnabled: Boolean?,
    @SerialName("AdditionalParcelDetails") val additionalParcelDetails: Boolean?,
    @SerialName("InternalBarcodesRegex") val internalBarcodesRegex: String?,
    @SerialName("InboundParcelEnabled") val inboundParcelEnabled: Boolean?,
    @SerialName("InboundParcelCollectionEnabled") val inboundParcelCollectionEnabled: Boolean?,
    @SerialName("MultimailroomParcelMoveEnabled") val multimailroomParcelMoveEnabled: Boolean?,
    @SerialName("InboundNotifyEnabled") val inboundNotifyEnabled: Boolean?,
    @SerialName("InboundBatchNotifyEnabled") val inboundBatchNotifyEnabled: Boolean?,
    @SerialName("InboundBatchCollectionEnabled") val inboundBatchCollectionEnabled: Boolean?,
    @SerialName("InboundRecipientCollectionEnabled") val inboundRecipientCollectionEnabled: Boolean?,
)
