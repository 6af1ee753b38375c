package com.galvito.database.entities.mail

import com.galvito.database.base.DatabaseEntity

/**
 * All properties are var, so an instance can be changed after creation; domain is optional.
 */
data class MailEntity (
    var developmentID: Int,
    var notificationTemplate: String,
    var collectionTemplate: String,
    var email: String,
    var domain: String?
    ) : DatabaseEntity
