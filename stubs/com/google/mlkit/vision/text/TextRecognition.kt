// Stand-in for ML Kit's TextRecognition (its recogniser is native code; under the JVM it never
// answers): a recogniser that finds no text in any image, as for a label without text.
package com.google.mlkit.vision.text

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.latin.TextRecognizerOptions

object TextRecognition {

    @JvmStatic
    fun getClient(options: TextRecognizerOptions): TextRecognizer = object : TextRecognizer {
        override fun process(image: InputImage): Task<Text> = Tasks.forResult(Text("", emptyList()))
        override fun close() {}
    }
}
