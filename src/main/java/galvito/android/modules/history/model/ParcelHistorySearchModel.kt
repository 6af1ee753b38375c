/*
 * Holds the filters and sort order for a parcel history search and writes them into an Android
 * Parcel so they can travel between components. writeToParcel writes the fields in a fixed order,
 * and CREATOR.createFromParcel reads them back in exactly that order, so the two must always
 * change together. Enum values travel as their names and are restored with valueOf.
 */
package galvito.android.modules.history.model

import android.os.Parcel
import android.os.Parcelable
import galvito.android.domain.model.SortDirectionModel

/**
 * Every timestamp defaults to 0L, statues defaults to all four statuses, and sorting defaults to
 * LAST_MODIFIED descending.
 */
data class ParcelHistorySearchModel(
	val isMultimailroom: Boolean = false,
    val checkedInFromMilliUtc: Long = 0L,
    val checkedInToMilliUtc: Long = 0L,
    val checkedOutFromMilliUtc: Long = 0L,
    val checkedOutToMilliUtc: Long = 0L,
    val statues: List<ParcelHistorySearchStatusModel> = listOf(
        ParcelHistorySearchStatusModel.COLLECTED,
        ParcelHistorySearchStatusModel.EXPECTED,
        ParcelHistorySearchStatusModel.HELD,
        ParcelHistorySearchStatusModel.RETRIEVED
    ),
    val sortedBy: ParcelHistorySearchByModel = ParcelHistorySearchByModel.LAST_MODIFIED,
    val sort: SortDirectionModel = SortDirectionModel.DESC
) : Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		// The boolean is stored as an int, and the reader treats any non-zero value as true.
		dest.writeInt(if (this.isMultimailroom) 1 else 0)
		dest.writeLong(this.checkedInFromMilliUtc)
		dest.writeLong(this.checkedInToMilliUtc)
		dest.writeLong(this.checkedOutFromMilliUtc)
		dest.writeLong(this.checkedOutToMilliUtc)

		// The size goes first so the reader knows how many names to read; the default list writes
		// 4 and then "COLLECTED", "EXPECTED", "HELD", "RETRIEVED".
		dest.writeInt(this.statues.size)
		this.statues.forEach {
			dest.writeString(it.name)
		}

		dest.writeString(sortedBy.name)
		dest.writeString(sort.name)
	}

	companion object CREATOR : Parcelable.Creator<ParcelHistorySearchModel> {
		override fun createFromParcel(parcel: Parcel): ParcelHistorySearchModel {

			val isMultimailroom = parcel.readInt() != 0
			val checkedInFromMilliUtc = parcel.readLong()
			val checkedInToMilliUtc = parcel.readLong()
			val checkedOutFromMilliUtc = parcel.readLong()
			val checkedOutToMilliUtc = parcel.readLong()

			val statuesCount = parcel.readInt()
			val statues = ArrayList<ParcelHistorySearchStatusModel>(
				statuesCount
			).apply {
				// Reads exactly statuesCount strings, keeping the written order.
				0.until(statuesCount).forEach { _ ->
					add(ParcelHistorySearchStatusModel.valueOf(parcel.readString()!!))
				}
			}

			// The !! throws on a null string, and valueOf throws if the name matches no current
			// constant.
			val sortedBy = ParcelHistorySearchByModel.valueOf(parcel.readString()!!)
			val sort = SortDirectionModel.valueOf(parcel.readString()!!)

			return ParcelHistorySearchModel(
				isMultimailroom,
				checkedInFromMilliUtc,
				checkedInToMilliUtc,
				checkedOutFromMilliUtc,
				checkedOutToMilliUtc,
				statues,
				sortedBy,
				sort
			)
		}

		override fun newArray(size: Int): Array<ParcelHistorySearchModel?> {
			return arrayOfNulls(size)
		}
	}
}
