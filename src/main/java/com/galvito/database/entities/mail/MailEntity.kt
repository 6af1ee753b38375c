/*
 * Room table of mail settings keyed by developmentID: notification and collection templates, an
 * email address and an optional domain.
 */
package com.galvito.database.entities.mail

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.galvito.database.base.DatabaseEntity

@Entity
data class MailEntity (
    @PrimaryKey var developmentID: Int,
    var notificationTemplate: String,
    var collectionTemplate: String,
    var email: String,
    var domain: String?
    ) : DatabaseEntity
