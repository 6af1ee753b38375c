/*
 * Defines a top-level, read-only list of two lowercase, space-free strings.
 */
package com.galvito.recognition.matcher

val ocrBlackList = listOf(
    "norwichuniversity",
    "doclerholding",
)
