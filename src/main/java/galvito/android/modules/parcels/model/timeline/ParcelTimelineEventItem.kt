/*
 * Writes and reads a timeline row by hand for Parcelable. writeToParcel writes the fields in
 * declaration order, with enums as their names, and CREATOR reads them back in that same order.
 * Adding, removing or reordering a field therefore needs the same change on both sides.
 */
package galvito.android.modules.parcels.model.timeline

import android.os.Parcel
import android.os.Parcelable

/**
 * One row of a parcel's timeline. dateTime is the event time already formatted for display, or
 * null for an event still to come.
 */
data class ParcelTimelineEventItem(
    val id: String,
    val itemType: TimelineItemType,
    val eventType: TimelineEventType,
    val lineType: TimelineLineType,
    val iconType: TimelineIconType,
    val iconColor: TimelineIconColor,
    val dateTime: String?,
    val data: ParcelHistoryItemData?,
) : Parcelable {

    /**
     * The displayed event time; same as [dateTime].
     */
    val timestamp: String?
        get() = dateTime

    /**
     * 0, since the row holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // Enums are stored by name, and valueOf throws IllegalArgumentException for a name no
        // constant has.
        parcel.writeString(itemType.name)
        parcel.writeString(eventType.name)
        parcel.writeString(lineType.name)
        parcel.writeString(iconType.name)
        parcel.writeString(iconColor.name)
        // A null dateTime is written and read back as null.
        parcel.writeString(dateTime)
        parcel.writeParcelable(data, flags)
    }

    companion object CREATOR : Parcelable.Creator<ParcelTimelineEventItem> {
        @Suppress("DEPRECATION")
        override fun createFromParcel(parcel: Parcel): ParcelTimelineEventItem {
            // The !! reads are non-null because writeToParcel wrote those fields from non-null
            // values.
            return ParcelTimelineEventItem(
                id = parcel.readString()!!,
                itemType = TimelineItemType.valueOf(parcel.readString()!!),
                eventType = TimelineEventType.valueOf(parcel.readString()!!),
                lineType = TimelineLineType.valueOf(parcel.readString()!!),
                iconType = TimelineIconType.valueOf(parcel.readString()!!),
                iconColor = TimelineIconColor.valueOf(parcel.readString()!!),
                dateTime = parcel.readString(),
                data = parcel.readParcelable(ParcelHistoryItemData::class.java.classLoader),
            )
        }

        /**
         * The platform fills the array after creating it, so it starts as nulls.
         */
        override fun newArray(size: Int): Array<ParcelTimelineEventItem?> = arrayOfNulls(size)
    }
}
