/*
 * Binds ImageStore entries to zoomable PhotoView rows loaded through Glide. updateList filters the
 * incoming images and replaces the backing list. onBindViewHolder then hands each entry to
 * PhotoViewHolder.bindTo, which picks the image source and wires the optional long-click callback.
 */
package galvito.android.modules.parcels.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.galvito.imaging.models.ImageStore
import com.github.chrisbanes.photoview.PhotoView

import galvito.android.R

  class PhotoViewIndicatorAdaptor(private val longClickListener: (() -> Unit)? = null) :
    RecyclerView.Adapter<PhotoViewIndicatorAdaptor.PhotoViewHolder>() {

    /**
     * Backing list read by getItemCount and onBindViewHolder; it is public, so changes made
     * outside updateList are not announced to the adapter.
     */
    val items = arrayListOf<ImageStore>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
      return PhotoViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_photo, parent, false)
      )
    }

    override fun getItemCount(): Int {
      return items.count()
    }

    override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
      holder.bindTo(items[position])
    }

    fun updateList(images: List<ImageStore>) {
      // Keep only images that have a URL, a bitmap or an existing local file
      val newItems = images.filter {
        (it.url != null || it.bitmap != null) ||
            (it.file != null && it.file?.exists() == true)
      }
      // Both branches leave the list holding exactly the filtered images, and notifyDataSetChanged
      // rebinds every row rather than animating individual changes.
      if (items.size > 0) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
      }
      else {
        items.addAll(newItems)
        notifyDataSetChanged()
      }
    }



    inner class PhotoViewHolder(private val item: View): RecyclerView.ViewHolder(item) {

      fun bindTo(store: ImageStore) {
        val photoView = item.findViewById<PhotoView>(R.id.imageView_photo)!!
        // Returning true consumes the long press even when no listener was given, so the PhotoView
        // does not handle it further.
        photoView.setOnLongClickListener {
          longClickListener?.invoke()
          true
        }

        val builder = Glide.with(item.context)
        // A bitmap is loaded before a file, and an existing file before a URL, whichever is set first.
        val request = if (store.bitmap != null) {
          builder.load(store.bitmap)
        }
        else if (store.file != null && store.file?.exists() == true) {
          builder.load(store.file)
        } else if (store.url != null) {
          builder.load(store.url)
        } else {
          builder.load(' ')
        }
        request.into(photoView)
      }
    }
  }
