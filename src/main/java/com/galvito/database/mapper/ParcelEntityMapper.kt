/*
 * Converts whole parcel rows to and from their API DTOs, passing every field by position. Nested
 * actions are converted through ParcelActionEntityMapper. Logging and collection modes cross as
 * plain integers. A change to the field order of ParcelDto or ParcelEntity must be mirrored here
 * argument by argument.
 */
package com.galvito.database.mapper

import com.galvito.api.dto.parcels.ParcelDto
import com.galvito.database.entities.parcel.LogMode
import com.galvito.database.entities.parcel.ParcelEntity
import com.galvito.mobile_utils.mapper.Mapper

object ParcelEntityMapper : Mapper<ParcelEntity, ParcelDto> {
    /**
     * The modes are sent as enum ordinals. For example, a mode that is the third LogMode constant
     * is sent as 2, so reordering LogMode's constants changes what is sent. Incomplete actions are
     * dropped from the list by mapNotNull. The single action becomes null if it is incomplete, and
     * one DTO position is always null.
     */
    override fun mapToSource(target: ParcelEntity): ParcelDto {
        return ParcelDto(
            target.id,
            target.tenantId,
            target.sessionID,
            target.source,
            target.loggedIn,
            target.loggedInBy,
            target.pickedUp,
            target.loggedOutBy,
            target.data,
            target.data2,
            target.data3,
            target.po,
            target.quantity,
            target.size,
            target.tags,
            target.trackingNumber,
            target.notes,
            target.courier,
            target.mailroomLocation,
            target.dropoffLocation,
            target.dropoffLocationName,
            target.externalSenderId,
            target.boxCount,
            target.collectionNotes,
            target.loggingMode?.ordinal,
            target.collectionMode?.ordinal,
            target.secureCollection,
            target.sender,
            target.handler,
            ParcelActionEntityMapper.mapToSource(target.action),
            target.actions?.mapNotNull(ParcelActionEntityMapper::mapToSource),
            null,
            target.recordModified
        )
    }

    /**
     * The mode integers are turned back through LogMode.get. Positions the DTO does not supply get
     * fixed values: null at three places, false once, and true for the last two, after
     * recordModified.
     */
    override fun mapToTarget(source: ParcelDto): ParcelEntity {
        return ParcelEntity(
            source.id,
            source.tenantId,
            source.source,
            source.courier,
            source.mailroomLocation,
            source.dropoffLocation,
            source.dropoffLocationCustom,
            source.loggedIn,
            source.sessionID,
            source.data,
            source.data2,
            source.data3,
            source.trackingNumber,
            source.docId,
            source.quantity,
            source.notes,
            source.collectionNotes,
            source.size,
            source.tags,
            source.loggingMode?.let { LogMode.get(it) },
            source.collectionMode?.let { LogMode.get(it) },
            null,
            source.loggedInBy,
            source.loggedOutBy,
            source.secureCollection,
            source.pickedUp,
            source.boxCount,
            source.externalSenderId,
            source.previousDevelopmentId,
            source.sender,
            source.handler,
            null,
            null,
            false,
            source.recordModified,
            true,
            true
        )
    }
}
