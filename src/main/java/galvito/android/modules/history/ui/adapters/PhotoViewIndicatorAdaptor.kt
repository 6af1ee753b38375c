/*
 * Shows a list of PhotoStore images in a RecyclerView, one item_photo view per entry, each loaded
 * with Glide. Callers replace the whole list through updateList, which redraws every row. On bind,
 * every photo view also gets the optional long-press callback passed to the constructor.
 */
package galvito.android.modules.history.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.github.chrisbanes.photoview.PhotoView

import galvito.android.R
import galvito.android.modules.base.state.PhotoStore

class PhotoViewIndicatorAdaptor(private val longClickListener: (() -> Unit)? = null) :
    RecyclerView.Adapter<PhotoViewIndicatorAdaptor.PhotoViewHolder>() {

    /**
     * Backing list for getItemCount and onBindViewHolder; because it is public, edits made to it
     * directly only appear after a notify call such as the one in updateList.
     */
    val items: ArrayList<PhotoStore> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_photo, parent, false)
        return PhotoViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
        val photo = items[position]
        holder.bindTo(photo)
    }

    /**
     * Updates the adapters list and then notifies the recyclerView of changes
     */
    fun updateList(photos: List<PhotoStore>) {
        // Both branches end with items holding exactly the given photos, followed by a full
        // refresh.
        if (items.size > 0) {
            items.clear()
            items.addAll(photos)
            notifyDataSetChanged()
        } else {
            items.addAll(photos)
            notifyDataSetChanged()
        }
    }

    inner class PhotoViewHolder(private val item: View) : RecyclerView.ViewHolder(item) {
        fun bindTo(photoStore: PhotoStore) {
            val photoView = item.findViewById<PhotoView>(R.id.imageView_photo)

            // Returns true so the long press counts as handled even when no callback was supplied.
            photoView.setOnLongClickListener {
                longClickListener?.also { it() }
                return@setOnLongClickListener true
            }

            // A bitmap takes priority over the url; when both are null, Glide is given a single
            // space character as its model.
            val load = if (photoStore.bitmap != null) {
                Glide.with(item.context)
                    .load(photoStore.bitmap)
            } else if (photoStore.url != null) {
                Glide.with(item.context)
                    .load(photoStore.url)
            } else Glide.with(item.context)
                .load(' ')

            load.into(photoView)
        }
    }
}
