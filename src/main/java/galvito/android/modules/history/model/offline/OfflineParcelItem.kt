/*
 * Models one offline parcel history entry as a list row that binds into the item_history_parcel
 * layout. The constructor values stay fixed, while onClick can be set at any time before a click.
 * On each bind, the row shows the courier and the arrival date and time, then picks a thumbnail: a
 * placeholder icon when none of the three images has a source, otherwise one source loaded through
 * Glide.
 */
package galvito.android.modules.history.model.offline

import com.bumptech.glide.Glide
import com.galvito.core.ui.lists.ViewBindingModel
import com.galvito.database.entities.parcel.LogMode
import com.galvito.imaging.models.ImageStore
import com.galvito.mobile_utils.extension.capital
import galvito.android.R
import galvito.android.databinding.ItemHistoryParcelBinding
import galvito.android.modules.history.mvi.offline.Barcodes
import galvito.android.modules.history.mvi.offline.Name

data class OfflineParcelItem(
    val id: String,
    val previewImage: ImageStore? = null,
    val ocrImage: ImageStore? = null,
    val barcodeImage: ImageStore? = null,
    val captureImage: ImageStore? = null,
    val loggedInBy: Name? = null,
    val loggedInOnTime: String? = null,
    val loggedInOnDate: String? = null,
    val secureCollected: Boolean? = null,
    val tags: List<String>? = null,
    val size: String? = null,
    val barcodes: Barcodes? = null,
    val trackingNumber: String? = null,
    val courier: String? = null,
    val location: String? = null,
    val dropoffLocation: String? = null,
    val notes: String? = null,
    val docId: String? = null,
    val quantity: Float? = null,
    val collectionNotes: String? = null,
    val collectionMode: LogMode? = null
) : ViewBindingModel<ItemHistoryParcelBinding>(R.layout.item_history_parcel) {

    init {
        // Runs at construction, so the parcel id is passed to the base model's id call before any
        // bind happens.
        id(id)
    }

    /**
     * The click listener reads this property when the click happens, not when the row binds, so a
     * value assigned after binding still takes effect; null makes the click do nothing.
     */
    var onClick: ((OfflineParcelItem) -> Unit)? = null

    private fun containsCapture() {}

    override fun ItemHistoryParcelBinding.bind() {
        val item = this@OfflineParcelItem
        val context = root.context

        root.setOnClickListener { onClick?.invoke(item) }

        // A null, empty or whitespace-only courier shows the unknown-courier string instead of an
        // empty label.
        textViewCourier.text = if (courier.isNullOrBlank()) context.getString(R.string.history_session_item_unknown_courier) else courier.capital()
        // The date is the first format argument and the time the second.
        textViewArrivalDate.text = context.getString(R.string.history_session_item_date, loggedInOnDate, loggedInOnTime)

        // Checks all nine sources, but not previewImage. Clearing first cancels any Glide load
        // still pending on a reused row, so it cannot later replace the placeholder icon.
        if (ocrImage?.bitmap == null && ocrImage?.url == null && ocrImage?.file == null && captureImage?.bitmap == null && captureImage?.url == null && captureImage?.file == null && barcodeImage?.bitmap == null && barcodeImage?.url == null && barcodeImage?.file == null) {
            Glide.with(context).clear(imageViewParcel)
            imageViewParcel.setImageResource(R.drawable.ic_parcel_filled)
        } else {
            // Blanks the view before the new load, so a reused row does not keep showing its
            // previous image while Glide fetches.
            imageViewParcel.setImageResource(0)
            imageViewParcel.setImageDrawable(null)

            (when {
                // Capture wins over OCR, and OCR over barcode. Within each image, the file comes
                // before the url, and the url before the bitmap.
                captureImage?.file != null -> Glide.with(context).load(captureImage.file)
                captureImage?.url != null -> Glide.with(context).load(captureImage.url)
                captureImage?.bitmap != null -> Glide.with(context).load(captureImage.bitmap)
                ocrImage?.file != null -> Glide.with(context).load(ocrImage.file)
                ocrImage?.url != null -> Glide.with(context).load(ocrImage.url)
                ocrImage?.bitmap != null -> Glide.with(context).load(ocrImage.bitmap)
                barcodeImage?.file != null -> Glide.with(context).load(barcodeImage.file)
                barcodeImage?.url != null -> Glide.with(context).load(barcodeImage.url)
                barcodeImage?.bitmap != null -> Glide.with(context).load(barcodeImage.bitmap)
                else -> Glide.with(context).load(' ')

            })
                .centerInside()
                .into(imageViewParcel)
        }
    }
}
