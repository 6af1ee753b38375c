/*
 * Tells DiffUtil how two courier lists differ, for CourierAdapter.updateList: rows match by id,
 * and a matched row counts as unchanged only when the whole models are equal.
 */
package galvito.android.modules.outbounds.ui.adapters

import androidx.recyclerview.widget.DiffUtil

import galvito.android.domain.model.parcels.CourierModel

class CourierDiffUtil(
    private val oldCouriers: List<CourierModel>,
    private val newCouriers: List<CourierModel>
) : DiffUtil.Callback() {
  override fun getOldListSize(): Int = oldCouriers.size

  override fun getNewListSize(): Int = newCouriers.size

  override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
    // Ids are compared after toInt(), so two ids with the same Int value match.
    return oldCouriers[oldItemPosition].id.toInt() == newCouriers[newItemPosition].id.toInt()
  }

  override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
    return oldCouriers[oldItemPosition] == newCouriers[newItemPosition]
  }
}
