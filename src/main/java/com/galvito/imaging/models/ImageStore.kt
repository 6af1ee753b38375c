/*
 * Parcelable state of one typed image, which may come from a URL, a file or a bitmap.
 */
package com.galvito.imaging.models

import android.graphics.Bitmap
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.io.File

@Parcelize
data class ImageStore(
    val type: ImageType,
    val loading: Boolean = true,
    val url: String? = null,
    val file: File? = null,
    val bitmap: Bitmap? = null,
    val error: Boolean = false
) : Parcelable {
    /**
     * The file's existence is read from disk on every access, and loading and error are ignored.
     */
    val isEmpty: Boolean
        get() = url == null && bitmap == null && (file == null || file?.exists() == false)
}
