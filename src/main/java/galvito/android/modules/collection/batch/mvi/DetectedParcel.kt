/*
 * Pairs a detected parcel id with its tenant id and a manual flag.
 */
package galvito.android.modules.collection.batch.mvi

data class DetectedParcel(val parcelId: String, val tenantId: String, val manual: Boolean)
