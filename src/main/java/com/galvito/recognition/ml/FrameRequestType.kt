/*
 * Tags each frame with the work it was captured for.
 */
package com.galvito.recognition.ml

enum class FrameRequestType {
  CAPTURE, OCR, BARCODE, OVERLAY
}
