/*
 * Shows parcels in a RecyclerView, each row giving the courier and first barcode. The adapter owns
 * one mutable list. updateList replaces that list's contents: if it already held rows, the change
 * is diffed with CollectParcelDiffCallback; otherwise a full refresh is issued. onBindViewHolder
 * then reads the parcel at the bound position through the inner view holder.
 */
package galvito.android.modules.collection.tenantCollection.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import galvito.android.R
import galvito.android.modules.collection.tenantCollection.models.CollectParcelModel
import kotlinx.android.synthetic.main.item_collect_parcel.view.*

class CollectAdapter :
    RecyclerView.Adapter<CollectAdapter.CollectViewHolder>() {

    private var parcelList = arrayListOf<CollectParcelModel>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CollectViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_collect_parcel, parent, false)
        return CollectViewHolder(view)
    }

    override fun getItemCount(): Int {
        return parcelList.size
    }


    // The callback is handed parcelList itself, not a copy, so the diff must be computed before
    // clear; clearing first would make the old list look empty.
    fun updateList(newList: List<CollectParcelModel>) {
        if (parcelList.size > 0){
            val diffUtilCallback = CollectParcelDiffCallback(parcelList, newList)
            val result = DiffUtil.calculateDiff(diffUtilCallback)
            parcelList.clear()
            parcelList.addAll(newList)
            result.dispatchUpdatesTo(this)
        }else {
            parcelList.addAll(newList)
            notifyDataSetChanged()
        }
    }


    override fun onBindViewHolder(holder: CollectViewHolder, position: Int) {
        (holder as CollectViewHolder).bindTo(parcelList.get(position))
    }

    inner class CollectViewHolder(private val item: View) : RecyclerView.ViewHolder(item) {

        fun bindTo(parcel: CollectParcelModel) {
            item.textView_courier.text = parcel.courier
            item.textView_id.text = parcel.barcodes?.barcodeOne

        }
    }

}
