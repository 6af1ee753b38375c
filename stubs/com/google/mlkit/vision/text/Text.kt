// Stand-in for ML Kit text recognition's result (the recogniser is native code and no served
// package reads text): recognised text as blocks.
package com.google.mlkit.vision.text

class Text(val text: String, val textBlocks: List<TextBlock>) {
    class TextBlock(val text: String)
}
