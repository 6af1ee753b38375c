/*
 * Shows a list of PhotoStore items as swipeable pages in an alert dialog, with an indicator bound
 * to the pager and a close button; the adapter is attached at construction and setPhotos feeds it.
 */
package galvito.android.modules.history.ui

import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import galvito.android.databinding.LayoutPhotoPagerBinding
import galvito.android.modules.base.state.PhotoStore
import galvito.android.modules.history.ui.adapters.PhotoViewIndicatorAdaptor

class CaptureDialog(context: Context) : AlertDialog(context) {
    var binding: LayoutPhotoPagerBinding = LayoutPhotoPagerBinding.inflate(LayoutInflater.from(context))

    private var photoAdapter: PhotoViewIndicatorAdaptor? = PhotoViewIndicatorAdaptor()

    init {
        setView(binding.root)
        setupView()
    }

    private fun setupView() {
        binding.viewPager.apply {
            adapter = photoAdapter
        }

        binding.indicator.apply {
            setViewPager2(binding.viewPager)
        }

        binding.btnClose.setOnClickListener {
            dismiss()
        }

        // Sizes the pager to 85% of screen height (2000 px gives 1700); if the pager has no layout
        // params, null is assigned back and no height is set.
        binding.viewPager.layoutParams = binding.viewPager.layoutParams?.apply {
            height = (context.resources.displayMetrics.heightPixels * 0.85f).toInt()
        }
    }

    fun setPhotos(photos: List<PhotoStore>) {
        photoAdapter?.updateList(photos)
    }

    override fun onStop() {
        // After this, setPhotos does nothing, since its safe call finds no adapter.
        photoAdapter = null
        super.onStop()
    }
}
