/*
 * Renders one parcel awaiting collection as a row: the recipient line, the drop-off date and time
 * from loggedIn, and the box photo through Glide or a parcel icon. Taps on the row or the photo go
 * to onClick, and a long press on the photo goes to onImageClick. Both callbacks are assigned
 * before bind, as PendingTenantItem does.
 */
package galvito.android.modules.outbounds.model

import com.bumptech.glide.Glide
import com.galvito.core.ui.lists.ViewBindingModel
import com.galvito.mobile_utils.extension.capital
import com.galvito.sync.date.DateUtils
import galvito.android.R
import galvito.android.databinding.ItemOutboundCollectParcelBinding
import java.time.LocalDateTime

data class PendingCollectionParcelItem(
    val outboundParcelId: String,
    val recipientName: String? = null,
    val recipientAddressLine1: String? = null,
    val recipientPostcode: String? = null,
    val recipientCountry: String? = null,
    val parcelBoxPhotoUrl: String?,
    val parcelBarcodePhotoUrl: String?,
    val loggedIn: LocalDateTime,
    val isSelected: Boolean = false,
) : ViewBindingModel<ItemOutboundCollectParcelBinding>(R.layout.item_outbound_collect_parcel) {

    init {
        id(outboundParcelId)
    }

    /**
     * The callbacks are declared in the body, so they are left out of the data class equals and
     * hashCode.
     */
    var onClick: ((PendingCollectionParcelItem) -> Unit)? = null
    var onImageClick: ((PendingCollectionParcelItem) -> Unit)? = null

    override fun ItemOutboundCollectParcelBinding.bind() {
        val context = root.context

        root.setOnClickListener { onClick?.invoke(this@PendingCollectionParcelItem) }
        root.isActivated = isSelected
        imageViewParcel.setOnClickListener { onClick?.invoke(this@PendingCollectionParcelItem) }
        // Returning true consumes the long press, so the ordinary click does not also fire.
        imageViewParcel.setOnLongClickListener {
            onImageClick?.invoke(this@PendingCollectionParcelItem)
            true
        }
        // Only the name is checked here, and the postcode is never shown.
        if (recipientName == null) {
            textViewTo.text = context.getString(R.string.outbound_history_details_unspecified)
        } else {
            textViewTo.text =
                context.getString(
                    R.string.string_trio,
                    recipientName.capital(),
                    recipientAddressLine1.capital(),
                    recipientCountry.capital(),
                )
        }

        val dateDroppedString = DateUtils.dateToDisplayLocaleDate(loggedIn)
        val dateDroppedTime = DateUtils.dateToDisplayMinutes(loggedIn)

        textViewDropped.text =
            context.resources.getString(
                R.string.outbound_collect_select_parcels_parcel_dropped_value,
                dateDroppedString,
                dateDroppedTime,
            )

        // The image is reset first so a reused view does not briefly show the previous parcel's
        // photo.
        imageViewParcel.setImageDrawable(null)
        imageViewParcel.setImageResource(0)
        if (parcelBoxPhotoUrl != null) {
            Glide
                .with(context)
                .load(parcelBoxPhotoUrl)
                .centerCrop()
                .into(imageViewParcel)
        } else {
            // This cancels any Glide load still pending for this view, so that load cannot later
            // replace the fallback icon.
            Glide.with(context).clear(imageViewParcel)
            imageViewParcel.setImageResource(R.drawable.ic_parcel_filled)
        }
    }
}
