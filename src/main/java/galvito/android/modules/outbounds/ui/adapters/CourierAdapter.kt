/*
 * Shows couriers in a RecyclerView. updateList replaces the adapter's own list, and each row shows
 * the courier's initial on an accent tint and the capitalised name, with the location hidden. A
 * long press on a row passes that courier to onClick. Updates after the first non-empty fill are
 * animated through CourierDiffUtil, while the first fill refreshes the whole list.
 */
package galvito.android.modules.outbounds.ui.adapters

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.galvito.mobile_utils.extension.capital
import galvito.android.R
import galvito.android.databinding.ItemGenericSearchItemBinding
import galvito.android.domain.model.parcels.CourierModel

class CourierAdapter(
    private val onClick: (CourierModel) -> Unit,
) :
    RecyclerView.Adapter<CourierAdapter.CourierViewHolder>() {

  private var items = arrayListOf<CourierModel>()

  override fun getItemCount(): Int = items.size

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CourierViewHolder =
      CourierViewHolder(
          ItemGenericSearchItemBinding.inflate(
              LayoutInflater.from(parent.context), parent, false))

  override fun onBindViewHolder(holder: CourierViewHolder, position: Int) {
    holder.bindTo(items[position])
  }

  /**
   * A null list is ignored. The diff must be calculated before items is cleared, because the
   * callback reads that same list instance; an empty current list skips the diff.
   */
  fun updateList(couriers: List<CourierModel>?) {
    couriers?.let {
      if (items.size > 0) {
        val diffUtils = CourierDiffUtil(items, it)
        val diffResults = DiffUtil.calculateDiff(diffUtils)
        items.clear()
        items.addAll(couriers)
        diffResults.dispatchUpdatesTo(this)
      } else {
        items.addAll(couriers)
        notifyDataSetChanged()
      }
    }
  }

  inner class CourierViewHolder(private val item: ItemGenericSearchItemBinding) :
      RecyclerView.ViewHolder(item.root) {
    fun bindTo(courier: CourierModel) {
      val context = item.root.context
      item.root.setOnLongClickListener {
        onClick.invoke(courier)
        true
      }
      item.textViewIcon.backgroundTintList =
          ColorStateList.valueOf(
              ContextCompat.getColor(context, R.color.accentMid),
          )
      // Assumes a non-empty name, since first() throws on an empty string.
      item.textViewIcon.text = courier.name.first().toString().uppercase()
      item.textViewName.text = courier.name.capital()
      item.textViewLocation.visibility = View.GONE
    }
  }
}
