package galvito.android.modules.outbounds.ui.form

/**
 * Where an outbound parcel goes, as typed on the destination screen. Every field may be blank.
 */
data class OutboundDestinationForm(
    val name: String?,
    val addressLine: String?,
    val country: String?,
    val postCode: String?
)
