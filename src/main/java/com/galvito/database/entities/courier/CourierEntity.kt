package com.galvito.database.entities.courier

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.galvito.database.base.DatabaseEntity

/**
 * A courier that can be saved to the offline database.
 * @param id the id in the local database.
 * @param name the name of the courier company.
 * @param courierId the id of the courier in the remote environment. This is a nullable value used to connect
 * the saved courier to the one that already exists remotely.
 */
@Entity
data class CourierEntity(
    @PrimaryKey val id: Int,
    val name: String,
    val courierId: Int?
) : DatabaseEntity
