/*
 * Kinds of image that an ImageQueueEntity can carry.
 */
package com.galvito.database.entities.sync

import com.galvito.database.base.DatabaseEntity

enum class ImageType : DatabaseEntity {
    GDPR,
    OCR,
    SIGNATURE,
    BARCODE,
    CAPTURE,

    /**
     * Outbound counterparts of the OCR, barcode and signature kinds.
     */
    OUTBOUND_OCR,
    OUTBOUND_BARCODE,
    OUTBOUND_SIGNATURE
}
