/*
 * Lists parcels for manual collection, each row showing courier, up to three barcodes, a logged
 * time, a checkbox and a thumbnail. Tapping a row or its checkbox flips the selected flag on the
 * parcel object held in parcels, so selection state lives in the models. A long press passes the
 * parcel id to the longClick lambda. updateList swaps in a new list, animating changes through
 * CollectParcelModelDiffCallback when rows already exist.
 */
package galvito.android.modules.collection.tenantCollection.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import galvito.android.R
import galvito.android.modules.collection.tenantCollection.models.CollectParcelModel
import galvito.android.modules.scan.models.ScanStepMode
import galvito.android.utils.logging.reportError
import kotlinx.android.synthetic.main.item_collect_manual_parcel.view.*

class CollectParcelAdapter(private val longClick: (String) -> Unit) :
    RecyclerView.Adapter<CollectParcelAdapter.ParcelViewHolder>() {

    /**
     * Adapter data member to hold list of all scanned parcels.
     * */
    var parcels = arrayListOf<CollectParcelModel>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParcelViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_collect_manual_parcel, parent, false)
        return ParcelViewHolder(view)
    }

    override fun getItemCount(): Int {
        return parcels.size
    }

    // The callback reads parcels directly, so the diff runs while it still holds the old items;
    // afterwards the contents are replaced and the computed changes dispatched. An empty adapter
    // has nothing to diff against, so everything is reported changed.
    fun updateList(list: ArrayList<CollectParcelModel>) {
        if (parcels.size > 0) {
            val diffUtilCallback = CollectParcelModelDiffCallback(parcels, list)
            val result = DiffUtil.calculateDiff(diffUtilCallback)
            parcels.clear()
            parcels.addAll(list)
            result.dispatchUpdatesTo(this)
        } else {
            parcels.addAll(list)
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: ParcelViewHolder, position: Int) {
        (holder as ParcelViewHolder).bindTo(parcels.get(position))
    }

    inner class ParcelViewHolder(private val item: View) : RecyclerView.ViewHolder(item) {

        fun bindTo(parcel: CollectParcelModel): Any {
            // A null or blank courier still resets the text so a recycled row never keeps the
            // previous parcel's courier.
            if (!parcel.courier.isNullOrBlank()) {
                item.textView_courier.text = parcel.courier
            } else {
                item.textView_courier.text = ""
            }
            item.textView_code.text = parcel.barcodes?.barcodeOne

            // Absent second and third codes are set to GONE so the row collapses; a present code
            // is written and the view made visible again, since a recycled row may have been
            // hidden.
            if (parcel.barcodes?.barcodeTwo != null) {
                item.textView_code2.text = parcel.barcodes?.barcodeTwo
                item.textView_code2.visibility = View.VISIBLE
            } else {
                item.textView_code2.visibility = View.GONE
            }

            if (parcel.barcodes?.barcodeThree != null) {
                item.textView_code3.text = parcel.barcodes?.barcodeThree
                item.textView_code3.visibility = View.VISIBLE
            } else {
                item.textView_code3.visibility = View.GONE
            }

            item.checkBox_parcel.isChecked = parcel.selected

            // Listeners are replaced on each bind, so clicks on a recycled view always act on the
            // parcel currently bound to it.
            item.setOnClickListener {
                // Selecting marks the parcel as manually collected; deselecting leaves
                // collectionMode unchanged.
                parcel.selected = !parcel.selected
                item.checkBox_parcel.isChecked = parcel.selected
                if (parcel.selected) {
                    parcel.collectionMode = ScanStepMode.BARCODE_MANUAL
                }
            }
            // The checkbox flips its own checked state before this listener runs, so only the
            // model needs toggling here.
            item.checkBox_parcel.setOnClickListener {
                parcel.selected = !parcel.selected
                if (parcel.selected) {
                    parcel.collectionMode = ScanStepMode.BARCODE_MANUAL
                }
            }
            // Returning true consumes the long press so no ordinary click follows it.
            item.setOnLongClickListener {
                longClick.invoke(parcel.id)
                true
            }

            try {
                item.textView_date.text = parcel.loggedInOnTime
            } catch (x: Exception) {
                x.reportError()
            }

            // Prefer the capture image, then the OCR image, then the barcode image
            return if (parcel.ocrImage?.bitmap != null || parcel.ocrImage?.url != null
                || parcel.captureImage?.bitmap != null || parcel.captureImage?.url != null
                || parcel.barcodeImage?.bitmap != null || parcel.barcodeImage?.url != null
            ) {
                // Clearing first stops a recycled row from showing the previous parcel's picture
                // while Glide loads.
                item.imageView_parcel.setImageResource(0)
                item.imageView_parcel.setImageDrawable(null)

                (if (parcel.captureImage?.bitmap != null) {
                    Glide.with(item.context).load(parcel.captureImage?.bitmap)
                } else if (parcel.captureImage?.url != null) {
                    Glide.with(item.context).load(parcel.captureImage?.url)
                } else if (parcel.ocrImage?.bitmap != null) {
                    Glide.with(item.context).load(parcel.ocrImage?.bitmap)
                } else if (parcel.ocrImage?.url != null) {
                    Glide.with(item.context).load(parcel.ocrImage?.url)
                } else if (parcel.barcodeImage?.bitmap != null) {
                    Glide.with(item.context).load(parcel.barcodeImage?.bitmap)
                } else if (parcel.barcodeImage?.url != null) {
                    Glide.with(item.context).load(parcel.barcodeImage?.url)
                } else {
                    Glide.with(item.context).load(' ')
                }).centerInside()
                    .into(item.imageView_parcel)
            } else {
                // Cancelling any pending Glide request before setting the placeholder stops a late
                // load from overwriting the icon.
                Glide.with(item.context).clear(item.imageView_parcel)
                item.imageView_parcel.setImageResource(R.drawable.ic_parcel_filled)
            }
        }
    }

    /**
     * Class to calculate differences between two lists of scanned parcels.
     * */
    class CollectParcelModelDiffCallback(
        private val oldParcels: ArrayList<CollectParcelModel>,
        private val newParcels: ArrayList<CollectParcelModel>
    ) : DiffUtil.Callback() {
        /**
         * Rows count as the same parcel when ids match; DiffUtil then uses areContentsTheSame to
         * decide whether the row is redrawn.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            oldParcels[oldItemPosition].id == newParcels[newItemPosition].id

        override fun getOldListSize() = oldParcels.size

        override fun getNewListSize() = newParcels.size

        /**
         * Compares with CollectParcelModel's equals, so which field changes trigger a redraw
         * depends on that model.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            oldParcels[oldItemPosition] == newParcels[newItemPosition]
    }
}
