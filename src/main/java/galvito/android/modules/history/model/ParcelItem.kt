/*
 * Builds one row of the parcel history list from a parcel's logged details. The data-class fields
 * are fixed at construction, while the click callback is set afterwards and read only when the row
 * is tapped. Binding fills the courier label, the arrival date and time, and a thumbnail taken
 * from up to three photo stores, falling back to a parcel icon when none has a bitmap or URL.
 */
package galvito.android.modules.history.model

import galvito.android.R
import com.bumptech.glide.Glide
import galvito.android.data.entities.rest.ParcelSizeEnum
import galvito.android.databinding.ItemHistoryParcelBinding
import com.galvito.core.ui.lists.ViewBindingModel
import galvito.android.modules.base.state.PhotoStore
import galvito.android.modules.history.mvi.offline.Barcodes
import galvito.android.modules.history.mvi.offline.Name
import galvito.android.utils.extensions.capital

data class ParcelItem(
    val id: String,
    val ocrImage: PhotoStore? = null,
    val barcodeImage: PhotoStore? = null,
    val captureImage: PhotoStore? = null,
    val loggedInBy: Name? = null,
    val loggedInOnTime: String? = null,
    val loggedInOnDate: String? = null,
    val secureCollected: Boolean? = null,
    val tags: List<String>? = null,
    val size: ParcelSizeEnum? = null,
    val barcodes: Barcodes? = null,
    val trackingNumber: String? = null,
    val courier: String? = null,
    val notes: String? = null
) : ViewBindingModel<ItemHistoryParcelBinding>(R.layout.item_history_parcel) {

    /**
     * Declared in the body rather than the constructor, so it takes no part in the data class's
     * equals, hashCode or copy; while it is null, taps on the row do nothing.
     */
    var onClick: ((ParcelItem) -> Unit)? = null

    init {
        id(this.id)
    }

    override fun ItemHistoryParcelBinding.bind() {
        val context = root.context

        root.setOnClickListener {
            onClick?.invoke(this@ParcelItem)
        }

        // Null, empty or whitespace-only values, such as "  ", show the unknown-courier text
        // instead.
        textViewCourier.text = if (courier.isNullOrBlank()) {
            context.getString(R.string.history_session_item_unknown_courier)
        } else {
            courier.capital()
        }

        textViewArrivalDate.text = context.getString(
            R.string.history_session_item_date,
            loggedInOnDate,
            loggedInOnTime
        )

        // The placeholder needs all six sources to be null; a single URL on any store takes the
        // loading path.
        if (ocrImage?.bitmap == null && ocrImage?.url == null && captureImage?.bitmap == null && captureImage?.url == null && barcodeImage?.bitmap == null && barcodeImage?.url == null) {
            // Cancels any pending Glide load into this view, so a late result cannot replace the
            // icon.
            Glide.with(context).clear(imageViewParcel)
            imageViewParcel.setImageResource(R.drawable.ic_parcel_filled)
        } else {
            // Wipes the image left from an earlier bind before the new load starts.
            imageViewParcel.setImageResource(0)
            imageViewParcel.setImageDrawable(null)

            // Preferred source: capture, then OCR, then barcode image; bitmap before URL
            val request = if (captureImage?.bitmap != null) {
                Glide.with(context)
                    .load(captureImage.bitmap)

            } else if (captureImage?.url != null) {
                Glide.with(context)
                    .load(captureImage.url)

            } else if (ocrImage?.bitmap != null) {
                Glide.with(context)
                    .load(ocrImage.bitmap)

            } else if (ocrImage?.url != null) {
                Glide.with(context)
                    .load(ocrImage.url)

            } else if (barcodeImage?.bitmap != null) {
                Glide.with(context)
                    .load(barcodeImage.bitmap)

            } else if (barcodeImage?.url != null) {
                Glide.with(context)
                    .load(barcodeImage.url)

            } else {
                Glide.with(context)
                    .load(' ')
            }

            // centerInside scales the picture down to fit the view without cropping.
            request
                .centerInside()
                .into(imageViewParcel)
        }
    }

    private fun containsCapture() {}
}
