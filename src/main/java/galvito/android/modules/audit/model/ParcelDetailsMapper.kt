/*
 * Converts a parcel details DTO from the API into the app's ParcelModel. It works in one
 * direction. It builds the parcel's image stores from the DTO's photo URLs and takes the
 * development name from the parcel's status history. Tenant and sender conversion goes to
 * TenantModelDtoMapper, and history items come from the injected ParcelTimelineDelegate. Most
 * other fields copy straight across, though some are renamed on the way: docId becomes po,
 * sessionID becomes sessionId, and sender becomes senderId.
 */
package galvito.android.modules.audit.model

import com.galvito.api.dto.parcels.ParcelDetailsDto
import com.galvito.api.dto.parcels.ParcelStateDto
import com.galvito.imaging.models.ImageEntityStore
import com.galvito.imaging.models.ImageStore
import com.galvito.imaging.models.ImageStores
import com.galvito.imaging.models.ImageType
import com.galvito.mobile_utils.mapper.Mapper
import galvito.android.domain.model.mapper.TenantModelDtoMapper
import galvito.android.modules.parcels.domain.ParcelTimelineDelegate
import galvito.android.modules.parcels.model.ParcelModel
import javax.inject.Inject

class ParcelDetailsMapper @Inject internal constructor(
    private val parcelTimelineDelegate: ParcelTimelineDelegate,
) : Mapper<ParcelModel, ParcelDetailsDto> {

    override fun mapToSource(target: ParcelModel): ParcelDetailsDto {
        throw Error("Not needed")
    }

    /**
     * Builds the whole model in one pass. The recipient location comes from the tenant's room, so
     * source.tenant must be non-null for this to compile as written.
     */
    override fun mapToTarget(source: ParcelDetailsDto): ParcelModel {
        // The PREVIEW store gets no URL. The OCR, BARCODE and PARCEL stores take the OCR, barcode
        // and additional photo URLs, any of which may be null.
        val stores = ImageStores(
            ImageStore(type = ImageType.PREVIEW),
            ImageStore(type = ImageType.OCR, url = source.ocrPhotoUrl),
            ImageStore(type = ImageType.BARCODE, url = source.barcodePhotoUrl),
            ImageStore(type = ImageType.PARCEL, url = source.additionalPhotoUrl),
        )
        // Takes the mailroom of the latest history entry whose status is COLLECTED or ACCEPTED.
        // For example, with history [ACCEPTED at A, COLLECTED at B] the result is B. It is null
        // when history is null, no entry matches, or the matching entry has no mailroom.
        val mailroom =
            source.history?.lastOrNull { it.status == ParcelStateDto.COLLECTED || it.status == ParcelStateDto.ACCEPTED }?.mailroom

        // A null data becomes an empty value, while null tags, history and sender stay null
        // rather than empty. The image store is keyed by the parcel id.
        return ParcelModel(
            courier = source.courier,
            id = source.id,
            loggedIn = source.loggedIn,
            pickedUp = source.pickedUp,
            loggedInBy = source.loggedInBy,
            loggedInByName = source.loggedInByName,
            loggedOutBy = source.loggedOutBy,
            po = source.docId,
            tags = source.tags?.map { it.id },
            tenantId = source.tenantId,
            tenant = TenantModelDtoMapper.mapToTarget(source.tenant),
            currentDevelopmentName = mailroom,
            externalSenderId = source.externalSenderId,
            recipientName = source.recipientName,
            recipientLocation = source.tenant.room,
            sessionId = source.sessionID,
            size = source.size,
            sender = source.senderEntity?.let { TenantModelDtoMapper.mapToTarget(it) },
            developmentId = source.developmentId,
            data = source.data.orEmpty(),
            data2 = source.data2,
            data3 = source.data3,
            location = source.mailroomLocation,
            locationName = source.mailroomLocationName,
            trackingNumber = source.trackingNumber,
            quantity = source.quantity,
            notes = source.notes,
            dropoffLocation = source.dropoffLocation,
            dropoffLocationName = source.dropoffLocationCustom,
            collectionNotes = source.collectionNotes,
            loggedOutByName = source.loggedOutByName,
            secureCollection = source.secureCollection,
            senderId = source.sender,
            handler = source.handler,
            previousDevelopmentId = source.previousDevelopmentId,
            handlerName = source.handlerName,
            history = source.history?.let(parcelTimelineDelegate::createHistoryItems),
            imageStore = ImageEntityStore(
                source.id,
                stores
            ),
        )
    }
}
