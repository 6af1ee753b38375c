package com.galvito.recognition.ml

import android.graphics.Bitmap
import java.time.Instant

//T is the Barcode or Text result model
data class MlResultModel<T>(var originalImage: Bitmap? = null, val result: T, val time: Instant, var width: Int = 0, var height: Int = 0, var rotation: Int = 0)
