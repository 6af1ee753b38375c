/*
 * Fills one header card of a history details list from a single data object: tenant, optional
 * receiver address, a drop-off or collection stamp, courier, call sign and a signature image. Each
 * optional field switches its input layout between VISIBLE and GONE. loggedOutByTime picks the
 * mode: when it is null, the dropped line is filled with logged-in data, and when it is set, the
 * collected line and the signature image are shown. The owner assigns onSignatureClick after
 * construction.
 */
package galvito.android.modules.outbounds.ui.items

import android.view.View
import com.galvito.core.ui.lists.ViewBindingModel
import com.galvito.mobile_utils.extension.capital
import com.galvito.sync.date.DateUtils
import galvito.android.R
import galvito.android.databinding.ItemHistoryDetailsHeaderBinding
import java.time.LocalDateTime

data class HistoryDetailsHeaderItem(
  val tenantName: String,
  val receiverName: String?,
  val addressLine: String?,
  val country: String?,
  val postCode: String?,
  val courier: String?,
  val callSign: String?,
  val loggedInBy: String?,
  val loggedInByTime: LocalDateTime,
  val loggedOutBy: String?,
  val loggedOutByTime: LocalDateTime?
) : ViewBindingModel<ItemHistoryDetailsHeaderBinding>(R.layout.item_history_details_header) {
  var onSignatureClick: (() -> Unit)? = null

  init {
    // Every instance shares the fixed id History_header.
    id("History_header")
  }

  override fun ItemHistoryDetailsHeaderBinding.bind() {
    val context = root.context
    inputEditFrom.setText(tenantName)

    with (inputLayoutTo) {
      visibility = if (receiverName != null) View.VISIBLE else View.GONE
    }
    // addressLine, country and postCode may be null, and they are passed to the format string
    // unchanged.
    if (receiverName != null) {
      inputEditTo.setText(
        context.resources.getString(
          R.string.outbound_history_details_to_value,
          receiverName,
          addressLine,
          country,
          postCode
        )
      )
    }

    with (inputLayoutDropped) {

      visibility = if (loggedOutByTime == null) View.VISIBLE else View.GONE
    }
    with (inputLayoutCollected) {
      visibility = if (loggedOutByTime != null) View.VISIBLE else View.GONE
    }

    // For example, while loggedOutByTime is null, the date and minutes come from loggedInByTime
    // and fill the dropped line. Once it is set, the logged-out time is used for the collected
    // line instead.
    val date = DateUtils.dateToDisplayLocaleDate(loggedOutByTime ?: loggedInByTime)
    val minutes = DateUtils.dateToDisplayMinutes(loggedOutByTime ?: loggedInByTime)
    if (loggedOutByTime == null) {
      inputEditDropped.setText(
        context.resources.getString(
          R.string.outbound_history_details_dropped_value,
          date,
          minutes,
          loggedInBy ?: ""
        )
      )
    } else {
      inputEditCollected.setText(
        context.resources.getString(
          R.string.outbound_history_details_collected_value,
          date,
          minutes,
          loggedOutBy ?: ""
        )
      )
    }

    with (inputLayoutCourier) {
      visibility = if (courier != null) View.VISIBLE else View.GONE
    }
    if (courier != null) {
      inputEditCourier.setText(courier.capital())
    }
    with (inputLayoutCourierSign) {
      visibility = if (callSign != null) View.VISIBLE else View.GONE
    }
    // This runs even when callSign is null, so text left over from an earlier bind of the reused
    // view is cleared.
    inputEditCourierSign.setText(callSign)

    with(imageViewSignature) {
      visibility = if (loggedOutByTime == null) View.GONE else View.VISIBLE
    }
    // onSignatureClick is read when the click happens, so a callback assigned after bind still
    // fires.
    imageViewSignature.setOnClickListener {
      onSignatureClick?.invoke()
    }
  }
}
