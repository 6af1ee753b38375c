/*
 * Renders one parcel row in a handoff selection list, showing courier, barcode, date, sender, a
 * parcel image, optional detail rows, a type tag and the parcel's own tags. bind() fills every
 * view from the data-class fields and hides each icon-and-text pair whose value is missing. Row
 * and checkbox taps, long presses on the row or image, and notes-icon taps go to three nullable
 * callbacks that do nothing until a caller assigns them. The selected and isSelectable flags drive
 * the checkbox and notes icon, so changing them shows only after the next bind.
 */
package galvito.android.modules.handoff.model

import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.galvito.core.ui.atoms.Tag
import com.galvito.core.ui.lists.ViewBindingModel
import com.galvito.database.entities.parcel.ParcelTagEntity
import com.galvito.imaging.models.ImageStore
import com.galvito.mobile_utils.extension.capital
import com.galvito.reporting.crash.reportError
import galvito.android.R
import galvito.android.databinding.ItemHandoffParcelSelectionBinding
import galvito.android.modules.history.mvi.offline.Barcodes
import galvito.android.modules.scan.model.ScanStepMode

/**
 * isSelectable, selected, the image stores and collectionMode are vars, yet data-class equality
 * covers every constructor property, so changing one changes what equals() returns.
 */
data class HandoffParcelSelectionItem(
    override val id: String,
    override var isSelectable: Boolean,
    val tenantId: String,
    val sessionId: String,
    val isDispatched: Boolean = false,
    val sender: String?,
    var previewImage: ImageStore? = null,
    var ocrImage: ImageStore? = null,
    var barcodeImage: ImageStore? = null,
    var captureImage: ImageStore? = null,
    val loggedInOnTime: String? = null,
    val quantity: Float? = null,
    val previousDevelopmentName: String? = null,
    val courier: String? = null,
    val location: String? = null,
    val dropoffLocationId: String? = null,
    val dropoffLocation: String? = null,
    val barcodes: Barcodes? = null,
    val notes: String? = null,
    val tags: List<ParcelTagEntity>,
    val size: String?,
    val trackingNumber: String?,
    var collectionMode: ScanStepMode? = null,
    var selected: Boolean = false
) : ViewBindingModel<ItemHandoffParcelSelectionBinding>(R.layout.item_handoff_parcel_selection),
    HandoffSelectItem {

    init {
        // Hands the constructor id to the base model's id(...) during construction, before any
        // bind runs.
        id(id)
    }

    override fun ItemHandoffParcelSelectionBinding.bind() {
        val context = root.context

        // A blank courier falls back to the "not found" string just like a null one.
        if(!courier.isNullOrEmpty()) {
            textViewCourier.text = courier?.capital()
        } else {
            textViewCourier.text = context.getString(R.string.collect_manual_courier_not_found)
        }

        // Only the first barcode is shown; a null barcodes value leaves the text null.
        textViewCode.text = barcodes?.barcodeOne

        checkBoxParcel.isVisible = isSelectable
        checkBoxParcel.isChecked = selected

        // Row and checkbox report the same item through one callback, so the caller decides how
        // selection changes.
        root.setOnClickListener { onClick?.invoke(this@HandoffParcelSelectionItem) }
        checkBoxParcel.setOnClickListener { onClick?.invoke(this@HandoffParcelSelectionItem) }

        // Returning true consumes the long press, so the row's click listener does not also fire.
        root.setOnLongClickListener {
            onLongClick?.invoke(this@HandoffParcelSelectionItem)
            true
        }

        // A missing date hides both the text and its icon; any exception here is reported instead
        // of escaping bind().
        try {
            loggedInOnTime?.let {
                textViewDate.text = it
                textViewDate.isVisible = true
                imageViewDate.isVisible = true
            } ?: kotlin.run {
                textViewDate.isGone = true
                imageViewDate.isGone = true
            }
        } catch (e: Exception) {
            reportError(e)
        }

        // An empty sender is hidden the same way as a null one.
        imageViewSender.isVisible = !sender.isNullOrEmpty()
        textViewSender.isVisible = !sender.isNullOrEmpty()
        textViewSender.text = sender

        // The placeholder shows only when every bitmap, file and url across the four image stores
        // is null.
        val isImgMissing = (ocrImage?.bitmap ?: ocrImage?.file ?: ocrImage?.url ?: captureImage?.bitmap
        ?: captureImage?.file ?: captureImage?.url ?: barcodeImage?.bitmap ?: barcodeImage?.file
        ?: barcodeImage?.url ?: previewImage?.bitmap ?: previewImage?.url) == null

        imageViewParcel.isVisible = !isImgMissing
        constraintLayoutUnavailable.isVisible = isImgMissing

        // Load priority is preview bitmap or url, then capture, OCR and barcode. For example, with
        // preview null, capture holding only a file and OCR a bitmap, the capture file is loaded.
        // previewImage.file is never a source.
        if(!isImgMissing) {
            val requestManager = Glide.with(context)
            when {
                previewImage?.bitmap != null -> requestManager.load(previewImage?.bitmap) // Parcel Image Type
                previewImage?.url != null -> requestManager.load(previewImage?.url) // Parcel Image Type
                captureImage?.bitmap != null -> requestManager.load(captureImage?.bitmap) // Parcel Image Type
                captureImage?.file != null -> requestManager.load(captureImage?.file)
                captureImage?.url != null -> requestManager.load(captureImage?.url)

                ocrImage?.bitmap != null -> requestManager.load(ocrImage?.bitmap) // OCR Image Type
                ocrImage?.file != null -> requestManager.load(ocrImage?.file)
                ocrImage?.url != null -> requestManager.load(ocrImage?.url)

                barcodeImage?.bitmap != null -> requestManager.load(barcodeImage?.bitmap) // Barcode Image Type
                barcodeImage?.file != null -> requestManager.load(barcodeImage?.file)
                barcodeImage?.url != null -> requestManager.load(barcodeImage?.url)
                else -> requestManager.load(' ')
            }
                .centerInside()
                .into(imageViewParcel)

        }

        imageViewParcel.setOnLongClickListener {
            onLongClick?.invoke(this@HandoffParcelSelectionItem)
            true
        }


        // These rows hide only on null; an empty string still shows the icon with blank text.
        imageViewSize.isVisible = size != null
        textViewSize.isVisible = size != null
        textViewSize.text = size

        textViewLocation.isVisible = location != null
        imageViewLocation.isVisible = location != null
        textViewLocation.text = location

        textViewDropoff.isVisible = dropoffLocation != null
        imageViewDropoff.isVisible = dropoffLocation != null
        textViewDropoff.text = dropoffLocation

        textViewPreviousSite.isVisible = previousDevelopmentName != null
        imageViewPreviousSite.isVisible = previousDevelopmentName != null
        textViewPreviousSite.text = previousDevelopmentName

        textViewTracking.isVisible = trackingNumber != null
        imageViewTracking.isVisible = trackingNumber != null
        textViewTracking.text = trackingNumber

        // Dispatched always wins; otherwise a null loggedInOnTime gives "Incoming" and any date
        // gives "Held".
        val typeString = if(isDispatched) "Dispatched" else if(loggedInOnTime == null) "Incoming" else "Held"

        // The type tag is display-only: unchecked, not clickable, with fixed colours.
        tagParcelType.apply {
            tagId = "tag-parcel-type"
            text = typeString

            chipBackgroundColor = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.primaryMid))

            setTextAppearance(context, R.style.P2)
            setTextColor(ContextCompat.getColor(context, R.color.textLight))
            isChecked = false

            isClickable = false

        }

        chipGroup.isVisible = tags.isNotEmpty()
        // Clears chips left by any earlier bind of the same views, so tags don't accumulate.
        chipGroup.removeAllViews()
        tags.forEach { tag ->
            chipGroup.addView(Tag(context).apply {
                tagId = tag.id
                text = tag.name
                setColorHex(tag.colourHex)

                setTextAppearance(context, R.style.P2)
                setTextColor(ContextCompat.getColor(context, R.color.textDark))
                // Parcel tags are drawn checked, unlike the unchecked type tag.
                isChecked = true

                isClickable = false
            })
        }

        chipGroup.isClickable = false

        // The notes icon appears only on selected rows.
        imageViewNotes.isVisible = selected
        imageViewNotes.setOnClickListener {
            onNotesClick?.invoke(this@HandoffParcelSelectionItem)
        }
    }

    /**
     * While a callback is null, the safe-call invoke skips it, so taps do nothing.
     */
    override var onClick: ((HandoffSelectItem) -> Unit)? = null
    override var onLongClick: ((HandoffSelectItem) -> Unit)? = null
    override var onNotesClick: ((HandoffSelectItem) -> Unit)? = null
}
