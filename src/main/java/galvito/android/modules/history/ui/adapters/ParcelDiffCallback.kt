/*
 * Gives DiffUtil the sizes of an old and a new ParcelEntity list to compare.
 */
package galvito.android.modules.history.ui.adapters

import androidx.recyclerview.widget.DiffUtil

import galvito.android.data.entities.room.entities.ParcelEntity

class ParcelDiffCallback(
    private val oldParcels: List<ParcelEntity>,
    private val newParcels: List<ParcelEntity>
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int {
        return oldParcels.size
    }

    override fun getNewListSize(): Int {
        return newParcels.size
    }

    /**
     * Since this returns false for every pair, DiffUtil pairs no old entry with a new one and
     * reports every old row removed and every new row inserted.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return false
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return false
    }
}
