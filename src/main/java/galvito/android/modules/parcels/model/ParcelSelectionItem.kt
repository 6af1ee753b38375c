/*
 * Binds one parcel to an item_parcel_selection list row. When bind() runs, it fills the text rows,
 * hiding each row whose value is missing, and colours the text by mode. It chooses a status tag
 * and rebuilds the tag chips. It also loads an image through ParcelImage. The owner must set
 * imageDelegate before bind() runs. The click callbacks are read only when a click happens, so
 * they can be set at any time. The image callback fills imageStore, and the image long-press
 * listener reads it later.
 */
package galvito.android.modules.parcels.model

import android.content.res.ColorStateList
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.RequestOptions
import com.galvito.core.ui.atoms.Tag
import com.galvito.core.ui.lists.ViewBindingModel
import com.galvito.core.ui.molecules.chipGroup.ParcelTagModel
import com.galvito.imaging.models.ImageEntityStore
import com.galvito.mobile_utils.extension.capital
import com.galvito.reporting.crash.reportError
import galvito.android.R
import galvito.android.databinding.ItemParcelSelectionBinding
import galvito.android.modules.history.mvi.offline.Barcodes
import galvito.android.modules.image.ImageDelegate
import galvito.android.modules.image.ParcelImage
import galvito.android.modules.scan.model.ScanStepMode
import java.time.Instant
import timber.log.Timber

/**
 * Because this is a data class, equals and hashCode use only the constructor properties, including
 * the mutable selected and collectionMode. Changing either of them changes equality, but the
 * callbacks and imageStore declared in the body never affect it.
 */
data class ParcelSelectionItem(
    override val id: String,
    val tenantName: String? = null,
    val destination: String? = null,
    val tenantId: String,
    val sessionId: String,
    val loggedIn: Instant? = null,
    val loggedInOnTime: String? = null,
    val loggedOutOnTime: String? = null,
    val po: String? = null,
    val quantity: Float? = null,
    val boxCount: Int? = null,
    val previousSite: String? = null,
    val courier: String? = null,
    val location: String? = null,
    val dropoffLocationId: String? = null,
    val dropoffLocation: String? = null,
    val externalSenderId: String? = null,
    val barcodes: Barcodes? = null,
    val notes: String? = null,
    val tags: List<ParcelTagModel>,
    val size: String?,
    val trackingNumber: String?,
    val isDispatched: Boolean = false,
    val recordModifiedTime: String? = null,
    val sender: String? = null,
    val previousDevelopmentId: Int? = null,
    val handler: String? = null,
    var collectionMode: ScanStepMode? = null,
    var selected: Boolean = false,
    val isSelectable: Boolean = true,
    val mode: ParcelSelectionMode = ParcelSelectionMode.OVERLAY,
    val lastUpdated: Instant?,
) : ViewBindingModel<ItemParcelSelectionBinding>(R.layout.item_parcel_selection), SelectItem {

    /**
     * Must be non-null before bind() runs, because ParcelImage receives imageDelegate!! and a null
     * value throws NullPointerException there.
     */
    override var imageDelegate: ImageDelegate? = null
    override var onClick: ((SelectItem) -> Unit)? = null
    override var onLongClick: ((SelectItem) -> Unit)? = null
    override var onImageClick: ((ImageEntityStore?) -> Unit)? = null
    /**
     * Stays null until the ParcelImage callback delivers a store whose entityId equals this item's
     * id.
     */
    var imageStore: ImageEntityStore? = null

    override fun onVisibilityStateChanged(visibilityState: Int, view: View) {
        super.onVisibilityStateChanged(visibilityState, view)
        // Only logs the id after the base class has handled the change.
        Timber.i("State changed: $id")
    }

    override fun ItemParcelSelectionBinding.bind() {
        val binding = this
        val context = binding.root.context
        when {
            // A null courier and an empty courier both fall through to the not-found string.
            !courier.isNullOrEmpty() -> {
                binding.textViewCourier.text = courier.capital()
            }

            else -> {
                binding.textViewCourier.text =
                    context.getString(R.string.collect_manual_courier_not_found)
            }
        }

        // A null barcodes or barcodeOne sets null text, so the code row appears blank.
        binding.textViewCode.text = barcodes?.barcodeOne

        binding.imageViewSender.isVisible = !sender.isNullOrEmpty()
        binding.textViewSender.isVisible = !sender.isNullOrEmpty()
        binding.textViewSender.text = sender

        // A non-selectable item also hides its checkbox. The checkbox's checked state always
        // mirrors selected on each bind.
        binding.root.isClickable = isSelectable
        binding.root.isFocusable = isSelectable
        binding.checkBoxParcel.isVisible = isSelectable
        binding.checkBoxParcel.isChecked = selected

        // The when has no else branch, so it covers both modes: SOLID gives dark text and OVERLAY
        // gives light text. All nine text views below get the same colour.
        val textColor = when (mode) {
            ParcelSelectionMode.SOLID -> ContextCompat.getColor(context, R.color.textDark)
            ParcelSelectionMode.OVERLAY -> ContextCompat.getColor(context, R.color.textLight)
        }

        binding.textViewCode.setTextColor(textColor)
        binding.textViewSender.setTextColor(textColor)
        binding.textViewCourier.setTextColor(textColor)
        binding.textViewDate.setTextColor(textColor)
        binding.textViewSize.setTextColor(textColor)

        binding.textViewTracking.setTextColor(textColor)
        binding.textViewLocation.setTextColor(textColor)
        binding.textViewDropoff.setTextColor(textColor)
        binding.textViewUnavailable.setTextColor(textColor)

        // Both the row and the checkbox report a click by passing this item to onClick, and the
        // callback decides what selection means.
        binding.root.setOnClickListener {
            onClick?.invoke(this@ParcelSelectionItem)
        }

        binding.checkBoxParcel.setOnClickListener {
            onClick?.invoke(this@ParcelSelectionItem)
        }

        // Returning true consumes the long press.
        binding.root.setOnLongClickListener {
            onLongClick?.invoke(this@ParcelSelectionItem)
            true
        }

        try {
            // Precedence: a non-null loggedInOnTime wins even when it is empty. Next comes
            // recordModifiedTime for dispatched parcels, and otherwise the text is empty.
            binding.textViewDate.text = when {
                loggedInOnTime != null -> {
                    loggedInOnTime
                }
                isDispatched -> recordModifiedTime
                else -> ""
            }

            // Uses isNullOrEmpty, unlike the text choice above. For example, loggedInOnTime ""
            // with isDispatched false sets empty text and hides both date views.
            binding.textViewDate.isVisible =
                !loggedInOnTime.isNullOrEmpty() || isDispatched
            binding.imageViewDate.isVisible =
                !loggedInOnTime.isNullOrEmpty() || isDispatched
        } catch (e: Exception) {
            // Any failure while setting the date is reported, and binding carries on with the
            // image.
            reportError(e)
        }

        // The callback may deliver a store for a different entity. The id check drops it, so only
        // a matching store updates imageStore and the views.
        ParcelImage(
            parcelId = id,
            scope = scope,
            imageDelegate = imageDelegate!!
        ) { imageStore ->
            if (id == imageStore.entityId) {
                this@ParcelSelectionItem.imageStore = imageStore
                val ocrBitmap = imageStore.stores?.ocr
                val captureBitmap = imageStore.stores?.capture
                val barcodeBitmap = imageStore.stores?.barcode
                val previewBitmap = imageStore.stores?.preview

                // True only when every source in all four stores is null, including when stores
                // itself is null. For example, a capture store with only a url set gives false.
                val isUnavailable = ocrBitmap?.bitmap == null && ocrBitmap?.url == null && ocrBitmap?.file == null
                        && captureBitmap?.bitmap == null && captureBitmap?.url == null && captureBitmap?.file == null
                        && barcodeBitmap?.bitmap == null && barcodeBitmap?.url == null && barcodeBitmap?.file == null
                        && previewBitmap?.bitmap == null && previewBitmap?.url == null && previewBitmap?.file == null

                // Exactly one of the image view and the unavailable panel is shown.
                binding.imageViewParcel.isVisible = !isUnavailable
                binding.constraintLayoutUnavailable.isVisible = isUnavailable

                if (!isUnavailable) {
                    try {
                        // Sources are tried in a fixed order: preview url, capture file, capture
                        // url, ocr file, ocr url, barcode file, barcode url, preview file. The first
                        // one present is loaded.
                        when {
                            previewBitmap?.url != null -> {
                                Glide.with(context)
                                    .load(previewBitmap.url)
                            }
                            captureBitmap?.file != null -> {
                                Glide.with(context)
                                    .load(captureBitmap.file)
                            }
                            captureBitmap?.url != null -> {
                                Glide.with(context)
                                    .load(captureBitmap.url)
                            }
                            ocrBitmap?.file != null -> {
                                Glide.with(context)
                                    .load(ocrBitmap.file)
                            }
                            ocrBitmap?.url != null -> {
                                Glide.with(context)
                                    .load(ocrBitmap.url)
                            }
                            barcodeBitmap?.file != null -> {
                                Glide.with(context)
                                    .load(barcodeBitmap.file)
                            }
                            barcodeBitmap?.url != null -> {
                                Glide.with(context)
                                    .load(barcodeBitmap.url)
                            }
                            previewBitmap?.file != null -> {
                                Glide.with(context)
                                    .load(previewBitmap.file)
                            }
                            else -> {
                                Glide.with(context)
                                    .load(' ')
                            }
                        }.apply {
                            // The image is decoded at 200x200 pixels in ARGB_8888. centerInside is
                            // then applied on top of these options before loading into
                            // imageViewParcel.
                            val options =
                                RequestOptions()
                                    .fitCenter()
                                    .format(DecodeFormat.PREFER_ARGB_8888)
                                    .override(200, 200)
                            apply(options)
                                .centerInside()
                                .into(binding.imageViewParcel)
                        }
                    } catch (e: Throwable) {
                        // Glide or source errors are reported instead of breaking the bind.
                        reportError(e)
                    }
                }
            }
        }
        // Long-pressing the image passes the current imageStore, which is null if no matching
        // store has arrived yet.
        binding.imageViewParcel.setOnLongClickListener {
            onImageClick?.invoke(imageStore)
            true
        }
        // Size, location and dropoff are hidden only when null, so an empty string shows its icon
        // with blank text. Tracking also hides on an empty string.
        binding.imageViewSize.isVisible = size != null
        binding.textViewSize.isVisible = size != null
        binding.textViewSize.text = size

        binding.textViewLocation.isVisible = location != null
        binding.imageViewLocation.isVisible = location != null
        binding.textViewLocation.text = location

        binding.textViewDropoff.isVisible = dropoffLocation != null
        binding.imageViewDropoff.isVisible = dropoffLocation != null
        binding.textViewDropoff.text = dropoffLocation

        binding.textViewTracking.isVisible = !trackingNumber.isNullOrEmpty()
        binding.imageViewTracking.isVisible = !trackingNumber.isNullOrEmpty()
        binding.textViewTracking.text = trackingNumber

        // The first match wins. Dispatched comes first, then no login time (incoming), then a
        // logout time (collected), then a handler (picked up), and otherwise held. For example, a
        // login time, no logout time and handler "A" give picked up.
        val parcelStatus = when {
            isDispatched -> context.resources.getString(R.string.parcel_item_status_dispatched)
            loggedInOnTime == null -> context.resources.getString(R.string.parcel_item_status_incoming)
            loggedOutOnTime != null -> context.resources.getString(R.string.parcel_item_status_collected)
            handler != null -> context.resources.getString(R.string.parcel_item_status_picked_up)
            else -> context.resources.getString(R.string.parcel_item_status_held)
        }

        // The status tag has a fixed look: primaryMid background, light P2 text, unchecked and not
        // clickable.
        binding.tagParcelType.apply {
            this@apply.tagId = "tag-parcel-type"
            this@apply.setText(parcelStatus)
            this@apply.setChipBackgroundColor(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.primaryMid)))
            this@apply.setTextAppearance(context, R.style.P2)
            this@apply.setTextColor(ContextCompat.getColor(context, R.color.textLight))
            this@apply.isChecked = false
            this@apply.isClickable = false
        }

        // The chip group is shown only when there is at least one tag.
        binding.chipGroup.isVisible = tags?.isNotEmpty() == true
        // Clearing first stops chips from an earlier bind of the same row from building up.
        binding.chipGroup.removeAllViews()
        tags.forEach {
            binding.chipGroup.addView(
                Tag(context).apply {
                    // Each chip takes its id, name and colour from its ParcelTagModel. It is shown
                    // checked but cannot be clicked.
                    this@apply.tagId = it.id
                    this@apply.setText(it.name)
                    this@apply.setColorHex(it.colourHex)
                    this@apply.setTextAppearance(context, R.style.P2)
                    this@apply.setTextColor(ContextCompat.getColor(context, R.color.textLight))
                    this@apply.isChecked = true
                    this@apply.isClickable = false
                }
            )
        }
        binding.chipGroup.isClickable = false
    }

    init {
        // Passes the parcel id to the base model's id(...), so the model is keyed by the same
        // string as its id property.
        id(this.id)
    }
}
