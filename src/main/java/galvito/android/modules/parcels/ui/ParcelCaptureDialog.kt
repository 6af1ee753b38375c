/*
 * Shows a photo pager inside an alert dialog. Initialisation inflates the layout, sets it as the
 * dialog view, creates the adapter, then wires the pager, its indicator and the close button.
 * setPhotos passes images to the adapter. Once onStop clears the adapter, later setPhotos calls do
 * nothing.
 */
package galvito.android.modules.parcels.ui

import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import com.galvito.imaging.models.ImageStore
import galvito.android.databinding.LayoutPhotoPagerBinding
import galvito.android.modules.parcels.ui.adapter.PhotoViewIndicatorAdaptor

class ParcelCaptureDialog(context: Context): AlertDialog(context) {
    var binding: LayoutPhotoPagerBinding

    private var photoAdapter: PhotoViewIndicatorAdaptor? = null

    init {
        binding = LayoutPhotoPagerBinding.inflate(LayoutInflater.from(context))
        setView(binding.root)
        // prepare photoAdapter
        photoAdapter = PhotoViewIndicatorAdaptor()
        // initialize view
        setupView()
    }

    private fun setupView() {
        binding.viewPager.adapter = photoAdapter

        binding.indicator.setViewPager2(binding.viewPager)

        binding.btnClose.setOnClickListener {
            dismiss()
        }
        // The height is set only when the pager already has layout params; for example, a 2000 px
        // tall display gives 1700 px.
        binding.viewPager.layoutParams = binding.viewPager.layoutParams?.apply {
            height = (context.resources.displayMetrics.heightPixels * 0.85f).toInt()
        }
    }

    fun setPhotos(images: List<ImageStore>) {
        photoAdapter?.updateList(images)
    }

    override fun onStop() {
        photoAdapter = null
        super.onStop()
    }
}
