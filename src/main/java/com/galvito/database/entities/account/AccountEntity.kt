/*
 * Room table of accounts, keyed by the string id, with email, optional first and last name, and a
 * development number.
 */
package com.galvito.database.entities.account

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.galvito.database.base.DatabaseEntity

@Entity(tableName = "AccountEntity")
data class AccountEntity(
    @PrimaryKey
    val id: String,
    val email: String,
    val firstName: String?,
    val lastName: String?,
    val developmentId: Int
) : DatabaseEntity
