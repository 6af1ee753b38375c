/*
 * Pairs a result of any type with the image it came from, which may be null.
 */
package galvito.android.domain.models.arrival

import android.graphics.Bitmap

data class OcrResultModel<T>(val originalImage: Bitmap?, val result: T)
