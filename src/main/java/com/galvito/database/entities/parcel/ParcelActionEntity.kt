/*
 * Serializable record of one parcel action; every field may be null, and the timestamp is encoded
 * through InstantSerializer.
 */
package com.galvito.database.entities.parcel

import com.galvito.api.serializer.InstantSerializer
import com.galvito.database.base.DatabaseEntity
import java.time.Instant
import kotlinx.serialization.Serializable

@Serializable
data class ParcelActionEntity(
	val operation: ParcelOperationEntity?,
	val destination: Int?,
	@Serializable(with = InstantSerializer::class) val timestamp: Instant?,
	val currentDevelopment: Int?,
) : DatabaseEntity
