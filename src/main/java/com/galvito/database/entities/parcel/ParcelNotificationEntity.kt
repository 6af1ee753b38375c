/*
 * Room row for a named parcel notification, keyed by string id and tagged with its type.
 */
package com.galvito.database.entities.parcel

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.galvito.database.base.DatabaseEntity

@Entity
data class ParcelNotificationEntity(
	@PrimaryKey val id: String,
	val name: String,
	val type: ParcelNotificationTypeEntity,
) : DatabaseEntity
