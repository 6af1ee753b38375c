/*
 * Carries the parcel-details screen's arguments through an Android Parcel: writeToParcel stores
 * the app-bar flag, the parcel model and the mode in a fixed order, and CREATOR reads them back in
 * that same order.
 */
package galvito.android.modules.parcels.model

import android.os.Parcel
import android.os.Parcelable
import galvito.android.modules.parcels.mvi.ParcelDetailsMode

data class ParcelDetailsNavigationParams(
    val displayAppbar: Boolean = true,
    val parcel: ParcelModel,
    val mode: ParcelDetailsMode,
): Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(if (displayAppbar) 1 else 0)
            // The nested model writes into this same Parcel, so createFromParcel must read it at
            // exactly this position.
            parcel.writeToParcel(dest, flags)
            writeString(mode.name)
        }
    }

    companion object CREATOR : Parcelable.Creator<ParcelDetailsNavigationParams> {
        override fun createFromParcel(parcel: Parcel): ParcelDetailsNavigationParams {
            val displayAppbar = parcel.readInt() != 0
            val parcelModel = ParcelModel.CREATOR.createFromParcel(parcel)
            // The mode is stored by enum name, so valueOf throws on an unknown name and the !!
            // throws on a null string.
            val mode = ParcelDetailsMode.valueOf(parcel.readString()!!)
            return ParcelDetailsNavigationParams(displayAppbar, parcelModel, mode)
        }

        override fun newArray(size: Int): Array<ParcelDetailsNavigationParams?> {
            return arrayOfNulls(size)
        }
    }
}
