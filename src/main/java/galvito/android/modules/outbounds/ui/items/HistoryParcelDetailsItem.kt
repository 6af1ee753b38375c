/*
 * Binds one parcel's history details into a single list row: receiver line, drop-off and
 * collection entries, courier, call sign, tracking number and barcode. The drop-off, collection
 * and signature views are shown only when loggedOutByTime is set. A missing courier, call sign,
 * tracking number or barcode falls back to a localized "unspecified" string. onSignatureClick is
 * read only when the signature image is tapped, so it can be assigned after construction.
 */
package galvito.android.modules.outbounds.ui.items

import android.annotation.SuppressLint
import androidx.core.view.isVisible
import com.galvito.core.ui.lists.ViewBindingModel
import com.galvito.mobile_utils.extension.capital
import com.galvito.sync.date.DateUtils
import galvito.android.R
import galvito.android.databinding.ItemOutboundHistoryParcelDetailsBinding
import java.time.LocalDateTime

data class HistoryParcelDetailsItem(
    val tenantName: String,
    val receiverName: String?,
    val addressLine: String?,
    val country: String?,
    val postCode: String?,
    val courier: String?,
    val callSign: String?,
    val loggedInBy: String?,
    val loggedInByTime: LocalDateTime,
    val loggedOutBy: String?,
    val loggedOutByTime: LocalDateTime?,
    val trackingNumber: String?,
    val barcode: String?,
) : ViewBindingModel<ItemOutboundHistoryParcelDetailsBinding>(R.layout.item_outbound_history_parcel_details) {

    init {
        // Every instance gets this same fixed id, unlike HistoryParcelItem, which uses its
        // parcelId.
        id("History_details")
    }

    /**
     * Declared outside the constructor, so it is left out of the data class's equals, hashCode and
     * copy; a null value makes a tap do nothing.
     */
    var onSignatureClick: (() -> Unit)? = null

    @SuppressLint("SetTextI18n")
    override fun ItemOutboundHistoryParcelDetailsBinding.bind() {
        val context = root.context
        val unspecifiedString = context.getString(R.string.outbound_history_details_unspecified)

        // The whole receiver line is hidden when receiverName is null, even if address fields are
        // present; otherwise a null addressLine, country or postCode is passed to the format
        // string unchanged.
        inputLayoutTo.isVisible = receiverName != null

        if (receiverName != null) {
            inputEditTo.setText(
                context.resources.getString(
                    R.string.outbound_history_details_to_value,
                    receiverName.capital(), addressLine, country, postCode
                )
            )
        }

        // Drop-off and collection details are only shown once the parcel has been collected
        inputLayoutDropped.isVisible = loggedOutByTime != null
        inputLayoutCollected.isVisible = loggedOutByTime != null

        // Inside this block the drop-off entry is always filled, because loggedInByTime is
        // non-null; a null loggedInBy or loggedOutBy becomes an empty string.
        if (loggedOutByTime != null) {
            val loggedInDate = DateUtils.dateToDisplayLocaleDate(loggedInByTime)
            val loggedInTime = DateUtils.dateToDisplayMinutes(loggedInByTime)

            inputEditDropped.setText(
                context.resources.getString(
                    R.string.outbound_history_details_dropped_value,
                    loggedInDate,
                    loggedInTime,
                    loggedInBy ?: ""
                )
            )

            val loggedOutDate = DateUtils.dateToDisplayLocaleDate(loggedOutByTime)
            val loggedOutTime = DateUtils.dateToDisplayMinutes(loggedOutByTime)

            inputEditCollected.setText(
                context.resources.getString(
                    R.string.outbound_history_details_collected_value,
                    loggedOutDate,
                    loggedOutTime,
                    loggedOutBy ?: ""
                )
            )

        }

        // capital() is applied to the courier only, not to the call sign.
        inputEditCourier.setText(courier?.capital() ?: unspecifiedString)
        inputEditCourierSign.setText(callSign ?: unspecifiedString)

        imageViewSignature.isVisible = loggedOutByTime != null
        // The listener is attached on every bind, even while the image is hidden.
        imageViewSignature.setOnClickListener { onSignatureClick?.invoke() }

        inputEditTracking.setText(trackingNumber ?: unspecifiedString)
        inputEditBarcode.setText(barcode ?: unspecifiedString)
    }
}
