/*
 * Tells DiffUtil how two parcel lists differ, as used by CollectAdapter. Rows are the same parcel
 * when ids match, and unchanged when the models are equal. Both lists are read by reference, so
 * neither may change until calculateDiff returns.
 */
package galvito.android.modules.collection.tenantCollection.ui.adapters

import androidx.recyclerview.widget.DiffUtil

import galvito.android.modules.collection.tenantCollection.models.CollectParcelModel

class CollectParcelDiffCallback(
    private val oldParcels: List<CollectParcelModel>,
    private val newParcels: List<CollectParcelModel>
) : DiffUtil.Callback() {
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldParcels[oldItemPosition].id == newParcels[newItemPosition].id

    override fun getOldListSize() = oldParcels.size

    override fun getNewListSize() = newParcels.size

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldParcels[oldItemPosition] == newParcels[newItemPosition]
}
