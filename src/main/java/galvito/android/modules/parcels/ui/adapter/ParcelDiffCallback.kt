/*
 * Supplies DiffUtil with the old and new parcel list sizes; since no pair of rows is ever reported
 * as the same item, every old row counts as removed and every new row as inserted.
 */
package galvito.android.modules.parcels.ui.adapter

import androidx.recyclerview.widget.DiffUtil

import galvito.android.modules.parcels.model.ParcelModel

class ParcelDiffCallback(private val oldParcels: List<ParcelModel>,
                         private val newParcels: List<ParcelModel>): DiffUtil.Callback() {

  override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
    return false
  }

  override fun getOldListSize(): Int {
    return oldParcels.count()
  }

  override fun getNewListSize(): Int {
    return newParcels.count()
  }

  override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
    return false
  }
}
