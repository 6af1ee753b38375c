/*
 * Groups up to three nullable barcode strings into one value.
 */
package galvito.android.modules.history.intents

data class Barcodes(val barcodeOne: String?, val barcodeTwo: String?, val barcodeThree: String?)
