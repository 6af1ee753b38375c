/*
 * Carries the history screen's starting tab and four status filter flags between screens as a
 * Parcelable. writeToParcel writes the five fields as ints, and Creator reads them back in the
 * same order. Adding, removing or reordering a field therefore needs both methods changed
 * together.
 */
package galvito.android.modules.history.model

import android.os.Parcel
import android.os.Parcelable

data class HistoryNavigationParams(
    val pendingTab: Boolean = false,
    val filterExpected: Boolean = true,
    val filterHeld: Boolean = true,
    val filterCollected: Boolean = true,
    val filterPickedUp: Boolean = true,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each Boolean is stored as 1 or 0, so the default values write 0, 1, 1, 1, 1.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (pendingTab) 1 else 0)
        dest.writeInt(if (filterExpected) 1 else 0)
        dest.writeInt(if (filterHeld) 1 else 0)
        dest.writeInt(if (filterCollected) 1 else 0)
        dest.writeInt(if (filterPickedUp) 1 else 0)
    }

    class Creator : Parcelable.Creator<HistoryNavigationParams> {
        /**
         * Any nonzero int reads back as true, so values written as 1 or 0 round-trip exactly.
         */
        override fun createFromParcel(parcel: Parcel): HistoryNavigationParams {
            return HistoryNavigationParams(
                pendingTab = parcel.readInt() != 0,
                filterExpected = parcel.readInt() != 0,
                filterHeld = parcel.readInt() != 0,
                filterCollected = parcel.readInt() != 0,
                filterPickedUp = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<HistoryNavigationParams?> {
            return arrayOfNulls(size)
        }

    }

    internal companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HistoryNavigationParams> = Creator()
    }
}
