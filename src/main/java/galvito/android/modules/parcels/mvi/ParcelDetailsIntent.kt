/*
 * Defines the closed set of messages the parcel details screen can send into its MVI flow. Each
 * subclass carries only the data for one user action or event, and the data objects carry none.
 * The two generic form intents wrap a FormFieldUpdate typed to a specific form, so one intent type
 * can carry a change to any field of that form.
 */
package galvito.android.modules.parcels.mvi

import android.graphics.Bitmap

import com.galvito.form.mvi.FormFieldUpdate
import com.galvito.mvi.base.Intent

import galvito.android.modules.parcels.model.ParcelModel

sealed class ParcelDetailsIntent: Intent {
    /**
     * V is left open and nullable, so one intent class covers field updates of any value type,
     * including clearing a field to null.
     */
    data class ParcelFormIntent<V: Any?>(
        val field: FormFieldUpdate<ParcelForm, V>
    ): ParcelDetailsIntent()

    data class ExternalSenderFormIntent<V: Any?>(
        val field: FormFieldUpdate<ExternalSenderForm, V>
    ): ParcelDetailsIntent()

    data object CreateExternalSender: ParcelDetailsIntent()
    data object CreateDropoffLocation: ParcelDetailsIntent()

    data class DropoffLocationCustomUpdate(val name: String): ParcelDetailsIntent()

    data object SubmitExternalSender: ParcelDetailsIntent()

    /**
     * These update intents take nullable values, so null is an accepted payload alongside a
     * concrete string.
     */
    data class DropoffLocationUpdate(val dropoffLocationId: String?): ParcelDetailsIntent()
    data class LocationUpdate(val location: String?): ParcelDetailsIntent()
    data class CourierUpdate(val courier: String?): ParcelDetailsIntent()
    data class SizeUpdate(val size: String?): ParcelDetailsIntent()

    data object ScanLocation : ParcelDetailsIntent()

    data object ScanTracking : ParcelDetailsIntent()

    data class ProcessBarcode(val bitmap: Bitmap?, val barcodes: List<String>) : ParcelDetailsIntent()

    data class ChangeRecipient(val recipientId: String): ParcelDetailsIntent()

    data class ExternalSenderUpdate(val id: String?, val name: String?): ParcelDetailsIntent()

    /**
     * The checked flag carries the tag's new state, so one intent serves both checking and
     * unchecking.
     */
    data class TagSelect(val tagId: String, val checked: Boolean): ParcelDetailsIntent()

    data object FormSubmit: ParcelDetailsIntent()

    data object ViewActions: ParcelDetailsIntent()
    data class ActionSelected(val actionId: String): ParcelDetailsIntent()

    data object TakeCapture : ParcelDetailsIntent()
    data class ProcessCapture(val captureImage: Bitmap) : ParcelDetailsIntent()

    /**
     * displayAppbar defaults to true, so callers need to pass only mode and parcel.
     */
    data class Setup(
        val displayAppbar: Boolean = true,
        val mode: ParcelDetailsMode,
        val parcel: ParcelModel
    ): ParcelDetailsIntent()

    data class Move(val destinationId: Int): ParcelDetailsIntent()
}
