/*
 * Serializable payload wrapping a list of barcode strings under the capitalized JSON key Barcodes.
 */
package com.galvito.api.dto.parcels

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ParcelAuditDto(
    @SerialName("Barcodes") val barcodes: List<String>,
)
