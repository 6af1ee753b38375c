/*
 * Pairs a camera frame with its request type, an atomic count, a closed flag and a random default
 * id.
 */
package com.galvito.recognition.ml

import androidx.camera.core.ImageProxy
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

data class ImageFrame(
  val id: String = UUID.randomUUID().toString(),
  val imageProxy: ImageProxy,
  val requestType: FrameRequestType,
  val count: AtomicInteger,
  val closed: AtomicBoolean
  )
