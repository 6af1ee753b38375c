/*
 * Compact tenant record; its id binds to the Room column named _id.
 */
package com.galvito.database.entities.tenant

import androidx.room.ColumnInfo

/**
 * Only alias, additionalEmails, phone, room, notificationOptions and dropoffLocation are nullable.
 */
data class TenantMinEntity(
    @ColumnInfo(name = "_id") val id: String,
    val type: TenantTypeEntity,
    val firstName: String,
    val lastName: String,
    val alias: String?,
    val email: String,
    val additionalEmails: List<String>?,
    val phone: String?,
    val developmentID: Int,
    val room: String?,
    val notificationOptions: Int?,
    val dropoffLocation: String?,
    val isTransient: Boolean
)
