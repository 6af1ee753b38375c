/*
 * Carries outbound parcel form input; all five fields, including the courier's id and name, are
 * nullable.
 */
package galvito.android.modules.outbounds.ui.form

data class OutboundParcelForm(
    val trackingNumber: String?,
    val barcode: String?,
    val notes: String?,
    val courierId: Int?,
    val courierName: String?
)
