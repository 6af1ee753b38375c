/*
 * Enum of eight image kinds, with three OUTBOUND_ entries that mirror inbound ones.
 */
package galvito.android.data.entities.room.entities

enum class ImageType {
    GDPR,
    OCR,
    SIGNATURE,
    BARCODE,
    CAPTURE,
    OUTBOUND_OCR,
    OUTBOUND_BARCODE,
    OUTBOUND_SIGNATURE;
}
