/*
 * Kinds of image, set in the type field of ImageStore.
 */
package com.galvito.imaging.models

enum class ImageType {
    PREVIEW,
    OCR,
    BARCODE,
    PARCEL,
    SIGNATURE
}
