/*
 * Parcel operations (log in, collect, move), each with its stored string and a reverse lookup.
 */
package com.galvito.database.entities.parcel

import com.galvito.database.base.DatabaseEntity

enum class ParcelOperationEntity(val value: String) : DatabaseEntity {
	LogIn("LogIn"),
	Collect("Collect"),
	Move("Move");

	companion object {
		private val valueMap: Map<String, ParcelOperationEntity> by lazy {
			ParcelOperationEntity.values().associateBy { it.value }
		}

		/**
		 * Exact match only: "collect" throws, with the input as message.
		 */
		@Throws(IllegalArgumentException::class)
		fun find(value: String): ParcelOperationEntity =
			valueMap[value] ?: throw IllegalArgumentException(value)
	}
}
