/*
 * Names how recipient duplication is scoped; JSON carries the SerialName strings, so renaming
 * constants leaves the wire format unchanged.
 */
package com.galvito.api.dto.parcels.configuration

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ParcelRecipientDuplicationScope {
    @SerialName("AcrossAllRecipients")
    ACROSS_ALL_RECIPIENTS,
    @SerialName("PerRecipient")
    PER_RECIPIENT
}
