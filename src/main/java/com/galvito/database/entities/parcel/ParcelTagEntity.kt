package com.galvito.database.entities.parcel

import androidx.annotation.NonNull
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.galvito.database.base.DatabaseEntity

/**
 * Parcel Tag entity
 *
 * represents a parcel tag
 *
 */
@Entity(tableName = "ParcelTagEntity")
data class ParcelTagEntity (

    @PrimaryKey
    @ColumnInfo(name = "id")
    @NonNull
    val id: String,

    @ColumnInfo(name = "name")
    val name: String,

    @ColumnInfo(name = "colourHex")
    val colourHex: String,

    @ColumnInfo(name = "developmentId")
    val developmentId: Int?

) : DatabaseEntity
