/*
 * Binds a list of parcels into RecyclerView rows. Each row shows a barcode value, previous site,
 * courier, size, a type tag, note tags and a preview image. The adapter owns the backing list:
 * updateList replaces it and signals the changes, and onBindViewHolder hands each parcel to the
 * holder's bindTo. Tapping a row's notes icon passes that parcel's id to the onNotesClicked
 * callback.
 */
package galvito.android.modules.handoff.ui.adapters

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.galvito.core.ui.atoms.Tag
import com.galvito.mobile_utils.extension.capital
import galvito.android.R
import galvito.android.databinding.ItemNotifyParcelBinding
import galvito.android.modules.parcels.model.ParcelModel
import galvito.android.modules.parcels.ui.adapter.ParcelDiffCallback

/**
 * Notify Parcel Adapter
 */
class ReceptionParcelAdapter(private val onNotesClicked: (String) -> Unit) : RecyclerView.Adapter<ReceptionParcelAdapter.NotifyParcelViewHolder>()
{
    /**
     * Backing data for getItemCount and onBindViewHolder; only updateList changes it, and it
     * always replaces the whole contents.
     */
    private val parcelList = ArrayList<ParcelModel>()

    /**
     * Inner so that bindTo can call the adapter's onNotesClicked callback.
     */
    inner class NotifyParcelViewHolder(val item: ItemNotifyParcelBinding) : RecyclerView.ViewHolder(item.root)
    {
        val context: Context = item.root.context

        // These six views are exposed for use outside the holder; bindTo does not touch them.
        val iconLeft: View = item.editIcon
        val textLeft: View = item.textViewEdit
        val iconRight: View = item.deleteIcon
        val textRight: View = item.textViewDelete
        val viewBackground: View = item.viewBackground
        val viewForeground: View = item.constraintLayoutParcel

        // Sets every view from the parcel on each call, because holders are reused. The barcode
        // text is the first non-null of data, data2 and data3 whose length is 10 to 19. For
        // example, data of 5 chars and data2 of 13 chars shows data2; if none fits, data is used.
        fun bindTo(parcel: ParcelModel)
        {
            // show barcode: first value with a length of 10 to 19 chars, otherwise the main data
            item.textViewBarcode.text = listOfNotNull(parcel.data, parcel.data2, parcel.data3).firstOrNull { it.length in 10 until 20 } ?: parcel.data
            // show previous development
            item.imageViewPreviousSite.visibility = if (parcel.previousDevelopmentName != null) View.VISIBLE else View.GONE
            // The previous-site icon and text are shown or hidden together, depending only on
            // whether previousDevelopmentName is non-null.
            item.textViewPreviousSite.visibility = if (parcel.previousDevelopmentName != null) View.VISIBLE else View.GONE
            item.textViewPreviousSite.text = parcel.previousDevelopmentName
            // show courier
            if (!parcel.courier.isNullOrEmpty())
                // capital() is applied only to a non-empty courier; a null or empty courier shows
                // the not-found string instead.
                item.textViewCourier.text = parcel.courier.capital()
            else
                item.textViewCourier.text = context.getString(R.string.collect_manual_courier_not_found)
            // show parcel size
            item.imageViewSize.visibility = if (parcel.size != null) View.VISIBLE else View.GONE
            item.textViewSize.visibility = if (parcel.size != null) View.VISIBLE else View.GONE
            item.textViewSize.text = parcel.size
            // show notes action
            item.imageViewNotes.setOnClickListener { onNotesClicked(parcel.id) }
            // show parcel type
            val type = if (parcel.senderId != null) "Dispatched" else if (parcel.loggedInOnTime == null) "Incoming" else "Held"
            item.tagParcelType.tagId = "tag-parcel-type"
            // A non-null senderId gives Dispatched whatever loggedInOnTime is; otherwise a null
            // loggedInOnTime gives Incoming, and any other value gives Held.
            item.tagParcelType.text = type
            // The type tag is styled unchecked and unclickable, unlike the note tags added below,
            // which are checked.
            item.tagParcelType.chipBackgroundColor = ColorStateList.valueOf(ContextCompat.getColor(item.tagParcelType.context, R.color.primaryMid))
            item.tagParcelType.setTextAppearance(item.tagParcelType.context, R.style.P2)
            item.tagParcelType.setTextColor(ContextCompat.getColor(item.tagParcelType.context, R.color.textLight))
            item.tagParcelType.isChecked = false
            item.tagParcelType.isClickable = false
            // show parcel note tag
            item.chipGroup.visibility = if (!parcel.tagModels.isNullOrEmpty()) View.VISIBLE else View.GONE
            // Removes every child except the type tag, walking down from the last index so a
            // removal cannot shift a child not yet visited; otherwise note tags from a recycled
            // row's earlier parcel would pile up. For example, with children [type, A, B], index 2
            // removes B, index 1 removes A and index 0 keeps the type tag. When tagModels is null
            // or empty, the whole group stays hidden, type tag included.
            for (i in item.chipGroup.childCount - 1 downTo 0) if (item.chipGroup.getChildAt(i) !== item.tagParcelType) item.chipGroup.removeViewAt(i)
            if (!parcel.tagModels.isNullOrEmpty())
            {
                // One new Tag per note model, appended after the type tag in list order.
                parcel.tagModels.forEach {
                    val tag = Tag(context)
                    tag.tagId = it.id
                    tag.text = it.name
                    tag.setColorHex(it.colourHex)
                    tag.isChecked = true
                    tag.isClickable = false
                    item.chipGroup.addView(tag)
                }
            }
            item.chipGroup.isClickable = false
            // details imageView
            val hasBitmap = parcel.ocrBitmap != null || parcel.barcodeBitmap != null || parcel.captureBitmap != null
            // The image and the unavailable placeholder are mutually exclusive; any one of the
            // three bitmaps being present shows the image.
            item.imageViewParcel.visibility = if (hasBitmap) View.VISIBLE else View.GONE
            item.constraintLayoutUnavailable.visibility = if (hasBitmap) View.GONE else View.VISIBLE
            // Glide is called only when a bitmap exists; with none, the view is hidden and no load
            // is started.
            if (hasBitmap)
            {
                // prefer the capture bitmap, then the ocr bitmap, then the barcode bitmap
                Glide.with(context)
                    .run {
                        when
                        {
                            parcel.captureBitmap != null -> load((parcel.captureBitmap))
                            parcel.ocrBitmap != null -> load((parcel.ocrBitmap))
                            parcel.barcodeBitmap != null -> load((parcel.barcodeBitmap))
                            else -> load(' ')
                        }
                    }
                    .centerInside()
                    .into(item.imageViewParcel)
            }
        }
    }


   /**
    * Inflated with attachToRoot false because RecyclerView attaches the row itself; viewType is
    * ignored since every row uses one layout.
    */
   override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ItemNotifyParcelBinding
        .inflate(LayoutInflater.from(parent.context), parent, false).run(::NotifyParcelViewHolder)

    override fun getItemCount() = parcelList.size

    override fun onBindViewHolder(holder: NotifyParcelViewHolder, position: Int)
    {
        holder.bindTo(parcelList[position])
    }

    /**
     * While the list is empty, the new items are added and the whole view is refreshed. Once it
     * holds items, DiffUtil compares the old and new lists so only changed positions are notified.
     * Passing an empty list when items exist reports every row as removed.
     */
    fun updateList(newList: List<ParcelModel>)
    {
        // diff list check to update correct pos item rather than full update
        if (parcelList.size > 0)
        {
            // The diff must be computed before clear() while the old items are still present, and
            // dispatched only after the new items are in place so that rebinds read them. The diff
            // runs on the calling thread.
            val result = DiffUtil.calculateDiff(ParcelDiffCallback(this.parcelList, newList))
            parcelList.clear()
            parcelList.addAll(newList)
            result.dispatchUpdatesTo(this)
        }
        else
        {
            parcelList.addAll(newList)
            notifyDataSetChanged()
        }
    }
}
