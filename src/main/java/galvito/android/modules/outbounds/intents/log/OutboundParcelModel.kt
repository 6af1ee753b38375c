/*
 * Describes one outbound parcel: its destination, tracking, barcode, notes, courier, captured
 * bitmaps, URL and selection flag.
 */
package galvito.android.modules.outbounds.intents.log

import android.graphics.Bitmap
import galvito.android.modules.outbounds.ui.form.OutboundDestinationForm
import java.util.UUID

/**
 * id defaults to a fresh random UUID, so two parcels with otherwise equal fields compare unequal.
 */
data class OutboundParcelModel(
    val id: String = UUID.randomUUID().toString(),
    val destination: OutboundDestinationForm? = null,
    val trackingNumber: String? = null,
    val barcode: String? = null,
    val notes: String? = null,
    val courier: Int? = null,
    val courierName: String? = null,
    val parcelCapture: Bitmap? = null,
    val barcodeCapture: Bitmap? = null,
    val parcelUrl: String? = null,
    val isSelected: Boolean = false
)
