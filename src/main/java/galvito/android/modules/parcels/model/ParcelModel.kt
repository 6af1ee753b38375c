package galvito.android.modules.parcels.model

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import com.galvito.core.ui.molecules.chipGroup.ParcelTagModel
import com.galvito.imaging.models.ImageEntityStore
import galvito.android.domain.model.tenants.TenantModel
import galvito.android.modules.parcels.model.timeline.ParcelTimelineEventItem
import java.time.Instant
import java.io.Serializable

data class ParcelModel(
    val id: String, val tenantId: String, val sessionId: String, val tenant: TenantModel?,
    val sender: TenantModel?, val recipientName: String, val recipientLocation: String?,
    val addressLine1: String? = null, val addressLine2: String? = null, val city: String? = null,
    val postcode: String? = null, val country: String? = null, val externalSenderId: String? = null,
    val externalSenderName: String? = null, val developmentId: Int? = null,
    val currentDevelopmentName: String? = null, val previousDevelopmentName: String? = null,
    val data: String,
    val data2: String? = null,
    val data3: String? = null,
    var loggedInOnTime: String? = null,
    var loggedInOnDate: String? = null,
    var loggedOutOnTime: String? = null,
    var loggedOutOnDate: String? = null,

    val loggedIn: Instant? = null,
    val pickedUp: Instant? = null,

    val loggedInBy: String? = null,
    val loggedInByName: String? = null,
    val loggedOutByName: String? = null,
    val loggedOutBy: String? = null,

    val tags: List<String>? = null,
    val tagModels: List<ParcelTagModel>? = null,

    val notes: String? = null,
    val po: String? = null,
    val quantity: Float? = null,

    val location: String? = null,
    val locationName: String? = null,

    val dropoffLocation: String? = null,
    val dropoffLocationName: String? = null,

    val courier: String? = null,
    val courierId: Int? = null,
    val trackingNumber: String?,
    val size: String?,
    val previousDevelopmentId: Int? = null,
    val collectionNotes: String? = null,
    val secureCollection: Boolean? = null,
    val boxCount: Int? = null,
    val senderId: String? = null,

    val handler: String? = null,
    val handlerName: String? = null,

    val history: List<ParcelTimelineEventItem>? = null,
    val imageStore: ImageEntityStore? = null,

    val ocrBitmap: Bitmap? = null,
    val barcodeBitmap: Bitmap? = null,
    val captureBitmap: Bitmap? = null,

    ): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(tenantId)
        parcel.writeString(sessionId)
        if (tenant == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            tenant.writeToParcel(parcel, flags)
        }
        if (sender == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            sender.writeToParcel(parcel, flags)
        }
        parcel.writeString(recipientName)
        parcel.writeString(recipientLocation)
        parcel.writeString(addressLine1)
        parcel.writeString(addressLine2)
        parcel.writeString(city)
        parcel.writeString(postcode)
        parcel.writeString(country)
        parcel.writeString(externalSenderId)
        parcel.writeString(externalSenderName)
        if (developmentId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(developmentId)
        }
        parcel.writeString(currentDevelopmentName)
        parcel.writeString(previousDevelopmentName)
        parcel.writeString(data)
        parcel.writeString(data2)
        parcel.writeString(data3)
        parcel.writeString(loggedInOnTime)
        parcel.writeString(loggedInOnDate)
        parcel.writeString(loggedOutOnTime)
        parcel.writeString(loggedOutOnDate)
        parcel.writeSerializable(loggedIn as Serializable?)
        parcel.writeSerializable(pickedUp as Serializable?)
        parcel.writeString(loggedInBy)
        parcel.writeString(loggedInByName)
        parcel.writeString(loggedOutByName)
        parcel.writeString(loggedOutBy)
        parcel.writeStringList(tags)
        if (tagModels == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(tagModels.size)
            tagModels.forEach {
                parcel.writeParcelable(it, flags)
            }
        }

        parcel.writeString(notes)
        parcel.writeString(po)
        if (quantity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(quantity)
        }
        parcel.writeString(location)
        parcel.writeString(locationName)
        parcel.writeString(dropoffLocation)
        parcel.writeString(dropoffLocationName)
        parcel.writeString(courier)
        if (courierId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(courierId)
        }
        parcel.writeString(trackingNumber)
        parcel.writeString(size)
        if (previousDevelopmentId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(previousDevelopmentId)
        }
        parcel.writeString(collectionNotes)
        if (secureCollection == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (secureCollection) 1 else 0)
        }
        if (boxCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(boxCount)
        }
        parcel.writeString(senderId)

        parcel.writeString(handler)
        parcel.writeString(handlerName)


        if (history == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(history.size)
            history.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeParcelable(imageStore, flags)


        // Bitmaps are not written to the parcel
    }

    companion object CREATOR : Parcelable.Creator<ParcelModel> {

        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): ParcelModel {
            return ParcelModel(
                parcel.readString()!!,/*id*/
                parcel.readString()!!,/*tenantId*/
                parcel.readString()!!,/*sessionId*/
                if (parcel.readInt() == 0) null else TenantModel.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else TenantModel.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,/*recipientName*/
                parcel.readString(),/*recipientLocation*/
                parcel.readString(),/*addressLine1*/
                parcel.readString(),/*addressLine2*/
                parcel.readString(),/*city*/
                parcel.readString(), /*postcode*/
                parcel.readString(),/*country*/
                parcel.readString(), /*externalSenderId*/
                parcel.readString(), /*externalSenderName*/
                if (parcel.readInt() == 0) null else parcel.readInt(), /*developmentId*/
                parcel.readString(), /*currentDevelopmentName*/
                parcel.readString(), /*previousDevelopmentName*/
                parcel.readString()!!,/*data*/
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readSerializable() as Instant?,
                parcel.readSerializable() as Instant?,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList(),
                if (parcel.readInt() == 0) null else kotlin.run {
                    val tagsSize = parcel.readInt()
                    (0 until tagsSize).map { parcel.readParcelable<ParcelTagModel>(ParcelModel::class.java.classLoader) } as List<ParcelTagModel>
                },
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),

                parcel.readString(), //location
                parcel.readString(), //locationName

                parcel.readString(), //dropoffLocation
                parcel.readString(), //dropoffLocationName

                parcel.readString(),//courier
                if (parcel.readInt() == 0) null else parcel.readInt(), //courierId
                parcel.readString(), //trackingNumber
                parcel.readString(),//size
                if (parcel.readInt() == 0) null else parcel.readInt(), //previousDevelopmentId
                parcel.readString(), //collectionNotes
                if (parcel.readInt() == 0) null else parcel.readInt() != 0, //secureCollection
                if (parcel.readInt() == 0) null else parcel.readInt(), //boxCount
                parcel.readString(), //senderId

                parcel.readString(), //handler
                parcel.readString(), //handlerName

                if (parcel.readInt() == 0) null else kotlin.run {
                    val historySize = parcel.readInt()
                    (0 until historySize)
                        .map {
                            ParcelTimelineEventItem.CREATOR.createFromParcel(parcel)
                        }
                },

                parcel.readParcelable(ParcelModel::class.java.classLoader),
                null,
                null,
                null
            )
        }

        override fun newArray(size: Int): Array<ParcelModel?> {
            return arrayOfNulls(size)
        }

    }

}
