/*
 * Immutable parcel record whose fields, apart from the id, may be null, with Firebase timestamps
 * for logging in and out.
 */
package com.galvito.notifications.entities

import com.google.firebase.Timestamp

/**
 * Fields without defaults must be passed explicitly, even as null.
 */
data class FSParcel(
    val id: String,
    val data: String?,
    val courier: String?,
    val trackingNumber: String?,
    val loggedInOn: Timestamp?,
    val loggedOutOn: Timestamp?,
    val tags: List<String>?,
    val location: String? = null,
    val notes: String?,
    val collectionNotes: String? = null,
    val docId: String? = null,
    val po: String? = null,
    val quantity: Float? = null,
    val dropoffLocation: String? = null,
)
