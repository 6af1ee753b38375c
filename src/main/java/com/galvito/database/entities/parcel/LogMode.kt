/*
 * Log modes, each recoverable from its integer position.
 */
package com.galvito.database.entities.parcel

import com.galvito.database.base.DatabaseEntity

enum class LogMode : DatabaseEntity {
	CAMERA_CAMERA,
	CAMERA_MANUAL,
	MANUAL_MANUAL,
	MANUAL_CAMERA,
	WEB,
	KIOSK,
	EMAIL;

	companion object {
		private val map: Map<Int, LogMode> = LogMode.values().associateBy { it.ordinal }

		/**
		 * Looks up by ordinal: 2 gives MANUAL_MANUAL, and unknown codes like 99 give
		 * CAMERA_CAMERA.
		 */
		operator fun get(type: Int) = map[type] ?: CAMERA_CAMERA
	}
}
