/*
 * Lists pending outbound parcels. Each row shows a photo loaded with Glide, followed by the
 * barcode, tracking number, courier name and notes. updateList keeps the adapter's own copy of the
 * parcels, and once rows exist it applies OutboundParcelDiffUtil so that only changed rows are
 * redrawn; the first non-empty fill redraws everything. Rows have no click handling.
 */
package galvito.android.modules.outbounds.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import galvito.android.R
import galvito.android.databinding.ItemPendingParcelBinding
import galvito.android.modules.outbounds.model.OutboundParcelModel

class PendingParcelAdapter : RecyclerView.Adapter<PendingParcelAdapter.PendingParcelViewHolder>() {

  private var items = arrayListOf<OutboundParcelModel>()

  override fun getItemCount(): Int {
    return items.size
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PendingParcelViewHolder {
    return PendingParcelViewHolder(
        ItemPendingParcelBinding.inflate(LayoutInflater.from(parent.context), parent, false))
  }

  override fun onBindViewHolder(holder: PendingParcelViewHolder, position: Int) {
    holder.bindTo(items[position])
  }

  /**
   * Null leaves the list as it is. The diff runs before items is cleared because the callback
   * holds a reference to the same list; with no current rows the diff is skipped.
   */
  fun updateList(parcels: List<OutboundParcelModel>?) {
    parcels?.let { displayParcels ->
      if (items.size > 0) {
        val diffUtils = OutboundParcelDiffUtil(items, displayParcels)
        val diffResults = DiffUtil.calculateDiff(diffUtils)
        items.clear()
        items.addAll(parcels)
        diffResults.dispatchUpdatesTo(this)
      } else {
        items.addAll(parcels)
        notifyDataSetChanged()
      }
    }
  }

  inner class PendingParcelViewHolder(private val item: ItemPendingParcelBinding) :
      RecyclerView.ViewHolder(item.root) {
    fun bindTo(parcel: OutboundParcelModel) {
      val context = item.root.context
      // Clearing the image first stops a recycled row from showing the previous parcel's photo
      // while Glide loads the new one.
      item.imageViewParcel.setImageDrawable(null)
      item.imageViewParcel.setImageResource(0)
      Glide.with(context).load(parcel.parcelCapture).centerCrop().into(item.imageViewParcel)
      // Each missing text field falls back to the same unspecified string.
      item.textViewIdentifier.text =
          parcel.barcode ?: context.getString(R.string.outbound_history_details_unspecified)
      item.textViewTracking.text =
          parcel.trackingNumber ?: context.getString(R.string.outbound_history_details_unspecified)
      item.textViewCourier.text =
          parcel.courierName ?: context.getString(R.string.outbound_history_details_unspecified)
      item.textViewNotes.text =
          parcel.notes ?: context.getString(R.string.outbound_history_details_unspecified)
    }
  }
}
