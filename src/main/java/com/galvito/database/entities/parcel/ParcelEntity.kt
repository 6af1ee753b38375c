/*
 * Defines the Room table row for one parcel, holding courier, locations, login and pickup times,
 * staff, notes, tags and action history as columns. Image and URL fields declared in the body stay
 * in memory only. New instances start with sync and posted set to false.
 */
package com.galvito.database.entities.parcel

import android.graphics.Bitmap
import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey
import com.galvito.database.base.DatabaseEntity
import java.time.Instant

/**
 * Room builds one composite index over all these columns in the order listed, not a separate index
 * for each column.
 */
@Entity(
    tableName = "ParcelEntity",
    indices = [Index(
        "id", "tenantId", "data", "data2", "data3", "po", "notes", "trackingNumber", "excluded", "loggedIn", "pickedUp",
        "loggedInBy", "loggedOutBy", "sessionID", "recordModified", "dropoffLocation", "dropoffLocationName"
    )]
)
/**
 * Instant, List and LogMode columns are stored through Room type converters. The embedded action's
 * fields become columns of this same table. The excluded column defaults to 0, so rows inserted by
 * SQL without a value read as false. If quantity is omitted in the constructor, it becomes 1.
 */
data class ParcelEntity (
    @PrimaryKey
    val id: String,

    @ColumnInfo
    val tenantId: String,

    @ColumnInfo
    val source: String?,

    @ColumnInfo
    var courier: String?,

    @ColumnInfo
    var mailroomLocation: String?,

    @ColumnInfo
    var dropoffLocation: String? = null,

    @ColumnInfo
    var dropoffLocationName: String? = null,

    @ColumnInfo
    val loggedIn: Instant?,

    @ColumnInfo
    var sessionID: String,

    @ColumnInfo
    var data: String?,

    @ColumnInfo
    var data2: String?,

    @ColumnInfo
    var data3: String?,

    @ColumnInfo
    var trackingNumber: String?,

    @ColumnInfo
    var po: String?,

    @ColumnInfo
    var quantity: Float? = 1f,

    @ColumnInfo
    var notes: String?,

    @ColumnInfo
    var collectionNotes: String?,

    @ColumnInfo
    var size: String?,

    @ColumnInfo
    var tags: List<String>?,

    @ColumnInfo
    var loggingMode: LogMode?,

    @ColumnInfo
    var collectionMode: LogMode?,

    @ColumnInfo
    var photo: String?,

    @ColumnInfo
    var loggedInBy: String?,

    @ColumnInfo
    var loggedOutBy: String?,

    @ColumnInfo
    var secureCollection: Boolean?,

    @ColumnInfo
    var pickedUp: Instant?,

    @ColumnInfo
    var boxCount: Int? = null,

    @ColumnInfo
    var externalSenderId: String? = null,

    @ColumnInfo
    var previousDevelopmentId: Int?,

    @ColumnInfo
    val sender: String?,

    @ColumnInfo
    val handler: String?,

    @Deprecated("Replaced with actions to avoid missing events during offline usage")
    @Embedded
    var action: ParcelActionEntity?,

    @ColumnInfo
    var actions: List<ParcelActionEntity>? = null,

    @ColumnInfo(defaultValue = "0")
    var excluded: Boolean,

    @ColumnInfo
    var recordModified: Instant,

    @ColumnInfo
    var sync: Boolean = false,

    @ColumnInfo
    var posted: Boolean = false

) : DatabaseEntity {

    // In-memory only; not part of the stored row, equality or copy.
    @Ignore
    var captureBitmap: Bitmap? = null

    @Ignore
    var captureUrl: String? = null

    @Ignore
    var barcodeBitmap: Bitmap? = null

    @Ignore
    var barcodeUrl: String? = null

    @Ignore
    var ocrBitmap: Bitmap? = null

    @Ignore
    var ocrUrl: String? = null

    // Room never fills ignored fields, so a parcel loaded from the table starts with isInternal
    // false, courierId null and every bitmap and URL field null.
    @Ignore
    var isInternal: Boolean = false

    @Ignore
    var courierId: Int? = null
}
