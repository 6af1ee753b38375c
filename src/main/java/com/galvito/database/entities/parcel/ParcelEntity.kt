package com.galvito.database.entities.parcel

import android.graphics.Bitmap
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.galvito.database.base.DatabaseEntity
import java.time.Instant

/**
 * Room can store the Instant, List, LogMode and ParcelActionEntity columns only through type
 * converters. Every indexed column adds work to each insert and update.
 */
@Entity(
    tableName = "Parcel"
)
/**
 * Equality covers every column, including recordModified and actions, so two loads of one parcel
 * compare unequal once either has changed. The quantity default of 1 applies only to Kotlin
 * callers; Room passes every column, so a stored null stays null.
 */
data class ParcelEntity (
    @PrimaryKey
    val id: String,

    @ColumnInfo(index = true)
    val tenantId: String,

    @ColumnInfo
    val source: String?,

    @ColumnInfo(index = true)
    var courier: String?,

    @ColumnInfo(index = true)
    var mailroomLocation: String?,

    @ColumnInfo(index = true)
    var dropoffLocation: String? = null,

    @ColumnInfo
    var dropoffLocationName: String? = null,

    @ColumnInfo(index = true)
    val loggedIn: Instant?,

    @ColumnInfo
    var sessionID: String,

    @ColumnInfo
    var data: String?,

    @ColumnInfo
    var data2: String?,

    @ColumnInfo(index = true)
    var data3: String?,

    @ColumnInfo(index = true)
    var trackingNumber: String?,

    @ColumnInfo(index = true)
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

    @ColumnInfo(index = true)
    var pickedUp: Instant?,

    @ColumnInfo
    var boxCount: Int? = null,

    @ColumnInfo
    var externalSenderId: String? = null,

    @ColumnInfo
    var previousDevelopmentId: Int?,

    @ColumnInfo(index = true)
    val sender: String?,

    @ColumnInfo(index = true)
    val handler: String?,

    @Deprecated("Replaced with actions to avoid missing events during offline usage")
    @ColumnInfo(index = true)
    var action: ParcelActionEntity?,

    @ColumnInfo
    var actions: MutableList<ParcelActionEntity>? = null,

    @ColumnInfo
    var excluded: Boolean,

    @ColumnInfo(index = true)
    var recordModified: Instant,

    @ColumnInfo(index = true)
    var sync: Boolean = false,

    @ColumnInfo(index = true)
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

    // This is not persisted, so it is false again after reloading.
    @Ignore
    var isInternal: Boolean = false

    // This is not persisted, so it is null after loading, whatever courier holds.
    @Ignore
    var courierId: Int? = null
}
