/*
 * Parcel notification kinds, each with its stored string, plus a lookup back from that string.
 */
package com.galvito.database.entities.parcel

import com.galvito.database.base.DatabaseEntity

enum class ParcelNotificationTypeEntity(val value: String) : DatabaseEntity {
	DELIVERY("DELIVERY"),
	COLLECTION("COLLECTION"),
	SIGNUP("SIGNUP"),
	REMINDER("REMINDER"),
	MOVE("MOVE");

	companion object {
		private val valueMap: Map<String, ParcelNotificationTypeEntity> by lazy {
			ParcelNotificationTypeEntity.values().associateBy { it.value }
		}

		/**
		 * Case-sensitive: "delivery" or any unlisted string throws, with the string as message.
		 */
		@Throws(IllegalArgumentException::class)
		fun find(value: String): ParcelNotificationTypeEntity =
			valueMap[value] ?: throw IllegalArgumentException(value)
	}
}
