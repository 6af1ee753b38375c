// Replacement for ML Kit text recognition's result: the members the app reads, the recognised text
// and its blocks (filled by the Tesseract recogniser in TextRecognition).
package com.google.mlkit.vision.text

class Text(val text: String, val textBlocks: List<TextBlock>) {
    class TextBlock(val text: String)
}
