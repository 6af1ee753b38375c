/*
 * Binds a compact row for the outbound parcel history list, keyed by parcelId, with onClick
 * invoked when the whole row is tapped. A heading and value pair shows the courier when
 * loggedOutDate is null, or the drop-off date and time when it is set. Below it the tracking
 * number appears, and a thumbnail is loaded by Glide from ocrUrl, falling back to a built-in
 * parcel icon when ocrUrl is null.
 */
package galvito.android.modules.outbounds.ui.items

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.RequestOptions
import com.galvito.core.ui.lists.ViewBindingModel
import com.galvito.sync.date.DateUtils
import galvito.android.R
import galvito.android.databinding.ItemParcelHistoryItemBinding
import java.time.LocalDateTime

data class HistoryParcelItem(
    val parcelId: String,
    val loggedOutDate: LocalDateTime?,
    val ocrUrl: String?,
    val courier: String?,
    val barcode: String?,
    val trackingNumber: String?
) : ViewBindingModel<ItemParcelHistoryItemBinding>(R.layout.item_parcel_history_item) {

    init {
        // Uses parcelId as the id, so each parcel gets its own row identity.
        id(parcelId)
    }

    /**
     * Declared outside the constructor, so it is excluded from equals and copy; it is looked up
     * only at tap time.
     */
    var onClick: (() -> Unit)? = null

    override fun ItemParcelHistoryItemBinding.bind() {
        val context = root.context

        root.setOnClickListener { onClick?.invoke() }

        val nullValue = context.resources.getString(R.string.outbound_history_details_unspecified)

        // When a logged-out date exists, the courier is not shown at all: the heading switches to
        // the dropped hint and the value holds the formatted day and time.
        if (loggedOutDate == null) {
            textViewCourierHeading.text =
                context.resources.getString(R.string.outbound_history_details_parcel_courier_hint)
            textViewCourier.text = courier
                ?: nullValue
        } else {
            textViewCourierHeading.text =
                context.resources.getString(R.string.outbound_history_details_parcel_dropped_hint)

            val loggedOutDay = DateUtils.dateToDisplayLocaleDate(loggedOutDate)
            val loggedOutTime = DateUtils.dateToDisplayMinutes(loggedOutDate)

            textViewCourier.text = context.resources.getString(
                R.string.outbound_history_details_parcel_dropped_value,
                loggedOutDay,
                loggedOutTime
            )
        }

        textViewTracking.text = trackingNumber ?: nullValue

        // Clear any image left over from a recycled view
        imageViewParcel.setImageDrawable(null)
        imageViewParcel.setImageResource(0)

        if (ocrUrl == null) {
            // Cancels any Glide request still tied to this view, so an earlier load cannot replace
            // the fallback icon once it finishes.
            Glide.with(context).clear(imageViewParcel)
            imageViewParcel.setImageResource(R.drawable.ic_parcel_filled)
        } else {
            // The image is requested at a 200 by 200 pixel override with ARGB_8888 decoding.
            Glide.with(context)
                .load(ocrUrl)
                .apply(
                    RequestOptions().fitCenter()
                        .format(DecodeFormat.PREFER_ARGB_8888)
                        .override(
                            200,
                            200
                        )
                )
                .centerCrop()
                .into(imageViewParcel)
        }

    }
}
