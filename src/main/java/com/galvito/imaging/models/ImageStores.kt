package com.galvito.imaging.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Data class to hold the different ImageStore objects for an entity.
 */
@Parcelize
data class ImageStores(
    val preview: ImageStore,
    val ocr: ImageStore,
    val barcode: ImageStore,
    val capture: ImageStore
) : Parcelable {
    /**
     * True only when all four stores are empty.
     */
    fun isEmpty(): Boolean =
        preview.isEmpty && ocr.isEmpty && barcode.isEmpty && capture.isEmpty
}
