package com.galvito.database.entities.parcel

import com.galvito.database.base.DatabaseEntity

/**
 * type is the enum; ParcelNotificationTypeEntity.find converts raw strings and throws on unknown
 * ones.
 */
data class ParcelNotificationEntity(
	val id: String,
	val name: String,
	val type: ParcelNotificationTypeEntity,
) : DatabaseEntity
