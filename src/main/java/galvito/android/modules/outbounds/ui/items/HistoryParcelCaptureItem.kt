/*
 * Shows one parcel capture image in a list row. Glide loads captureUrl centre-cropped and shows a
 * spinning progress drawable as a placeholder while it loads. A tap is forwarded to the optional
 * onClick callback set by the owner.
 */
package galvito.android.modules.outbounds.ui.items

import android.content.Context
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.bumptech.glide.Glide
import com.galvito.core.ui.lists.ViewBindingModel
import galvito.android.R
import galvito.android.databinding.ItemOutboundHistoryParcelCaptureBinding

data class HistoryParcelCaptureItem(
  val captureUrl: String?
) : ViewBindingModel<ItemOutboundHistoryParcelCaptureBinding>(R.layout.item_outbound_history_parcel_capture) {
  var onClick: (() -> Unit)? = null

  init {
    id("History_capture")
  }

  override fun ItemOutboundHistoryParcelCaptureBinding.bind() {
    // The qualified this points at the item rather than the binding receiver, and onClick is read
    // at tap time.
    imageCapture.setOnClickListener { this@HistoryParcelCaptureItem.onClick?.invoke() }
    Glide.with(root.context)
        .load(captureUrl)
        .centerCrop()
        .placeholder(root.context.circularProgress())
        .into(imageCapture)
  }

  /**
   * A new drawable is built and started on every bind, so each row gets its own running spinner.
   */
  private fun Context.circularProgress(): CircularProgressDrawable = CircularProgressDrawable(this).apply {
    strokeWidth = 5f
    centerRadius = 30f
    start()
  }
}
