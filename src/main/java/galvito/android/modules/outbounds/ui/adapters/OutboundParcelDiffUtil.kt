/*
 * Tells DiffUtil how two outbound parcel lists differ, for PendingParcelAdapter.updateList: rows
 * match on equal id, and matched rows are rebound only when the models are not equal.
 */
package galvito.android.modules.outbounds.ui.adapters

import androidx.recyclerview.widget.DiffUtil

import galvito.android.modules.outbounds.model.OutboundParcelModel

class OutboundParcelDiffUtil(
    private val oldParcels: List<OutboundParcelModel>,
    private val newParcels: List<OutboundParcelModel>
) : DiffUtil.Callback() {
  override fun getOldListSize(): Int = oldParcels.size

  override fun getNewListSize(): Int = newParcels.size

  override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
    return oldParcels[oldItemPosition].id == newParcels[newItemPosition].id
  }

  override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
    // Whole-model equality means a change in any field rebinds that row.
    return oldParcels[oldItemPosition] == newParcels[newItemPosition]
  }
}
