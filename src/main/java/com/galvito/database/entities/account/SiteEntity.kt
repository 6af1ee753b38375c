/*
 * Room table of sites keyed by an integer id, holding a required name and optional address lines,
 * post code, city and country.
 */
package com.galvito.database.entities.account

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.galvito.database.base.DatabaseEntity

@Entity(tableName = "SiteEntity")
data class SiteEntity(
    @PrimaryKey
    val id: Int,
    val name: String,
    val addressLine1: String?,
    val addressLine2: String?,
    val postCode: String?,
    val city: String?,
    val country: String?,
) : DatabaseEntity
