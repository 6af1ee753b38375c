/*
 * Uploads signature, GDPR and parcel photos stored on the device for queued image requests and
 * turns each outcome into a RequestTaskResult. runTask picks one handler from the request's type
 * and which of its ids are filled in. Each handler finds the local file through BitmapUtils, gets
 * an upload target (from a repository, or the request's own url for outbound parcel photos),
 * uploads the file and then deletes the local copy. Errors go through handleImageError: a missing
 * file becomes CANCEL, and any other error is rethrown so the returned Single fails.
 */
package galvito.android.sync.helpers.outbound

import android.content.Context
import galvito.android.data.entities.room.entities.ImageQueueEntity
import galvito.android.data.entities.room.entities.ImageType
import galvito.android.data.repositories.OutboundRepository
import galvito.android.data.repositories.ParcelRepository
import galvito.android.data.repositories.TenantRepository
import galvito.android.data.repositories.datasources.GalvitoS3Datasource
import galvito.android.sync.types.RequestTaskResult
import galvito.android.utils.image.BitmapUtils
import galvito.android.utils.image.PhotoType
import galvito.android.utils.logging.reportError
import io.reactivex.Single
import io.reactivex.exceptions.CompositeException
import java.io.File
import java.io.FileNotFoundException
import javax.inject.Inject

class ImageRequestHelper @Inject constructor(private val context: Context, private val tenantRepo: TenantRepository, private val parcelRepo: ParcelRepository, private val outboundRepo:  OutboundRepository, private val s3: GalvitoS3Datasource) {

    /**
     * The checks run in order and the first one that matches wins. A request whose type needs an
     * id that is null or blank falls through to SUCCESSFUL without uploading anything. For
     * example, a SIGNATURE request with a blank sessionId is treated as done. The outbound parcel
     * types need both parcelId and url.
     */
    fun runTask(request: ImageQueueEntity): Single<RequestTaskResult> {
        if (request.type == ImageType.SIGNATURE && !request.sessionId.isNullOrBlank())
            return handleSignatureImage(request.sessionId!!)
        if (request.type == ImageType.GDPR && !request.tenantId.isNullOrBlank())
            return handleGdprImage(request.tenantId!!)
        if (request.type == ImageType.OCR && !request.parcelId.isNullOrBlank())
            return handleOCRImage(request.parcelId!!)
        if (request.type == ImageType.BARCODE && !request.parcelId.isNullOrBlank())
            return handleBarcodeImage(request.parcelId!!)
        if (request.type == ImageType.CAPTURE && !request.parcelId.isNullOrBlank())
            return handleCaptureImage(request.parcelId!!)
        // Both outbound parcel types go to one handler, and the type is passed so that handler can
        // choose the file name.
        if ((request.type == ImageType.OUTBOUND_OCR && !request.parcelId.isNullOrBlank() && !request.url.isNullOrBlank()))
            return handleOutboundCapture(request.parcelId!!, request.url!!, request.type!!)
        if ((request.type == ImageType.OUTBOUND_BARCODE && !request.parcelId.isNullOrBlank() && !request.url.isNullOrBlank()))
            return handleOutboundCapture(request.parcelId!!, request.url!!, request.type!!)
        if (request.type == ImageType.OUTBOUND_SIGNATURE && !request.sessionId.isNullOrBlank())
            return handleOutboundSignatureImage(request.sessionId!!)
        return Single.just(RequestTaskResult.SUCCESSFUL)
    }

    private fun handleSignatureImage(sessionId: String): Single<RequestTaskResult> {
        // The "_s" file is preferred, and the bare session id is the fallback. The choice is made
        // when the Single is built, before it is subscribed.
        var photoFile = BitmapUtils.getFile(sessionId+"_s", PhotoType.PHOTO_TYPE_SIGNATURE, context)
        if (!photoFile.exists())
            photoFile = BitmapUtils.getFile(sessionId, PhotoType.PHOTO_TYPE_SIGNATURE, context)
        return parcelRepo.getSessionUploadSignature(sessionId)
                .flatMap {
                    parcelRepo.uploadPhoto(it.url, photoFile)
                }
                .map {
                    // This delete is not wrapped in try, unlike the parcel handlers. If it throws,
                    // the error reaches handleImageError even though the upload has already
                    // succeeded.
                    BitmapUtils.deletePhoto(PhotoType.PHOTO_TYPE_SIGNATURE, sessionId+"_s", true, context)
                    RequestTaskResult.SUCCESSFUL
                }
                .onErrorReturn { handleImageError(it) }
    }

    private fun handleGdprImage(tenantId: String): Single<RequestTaskResult> {
        // The GDPR image is stored under the signature photo type, keyed by tenant id. It is
        // uploaded through the S3 data source rather than parcelRepo.
        val file = BitmapUtils.getFile(tenantId, PhotoType.PHOTO_TYPE_SIGNATURE, context)
        return tenantRepo.getGdprUploadUrl(tenantId)
                .flatMap {
                    s3.uploadPhoto(it, file)
                }
                .map {
                    BitmapUtils.deletePhoto(PhotoType.PHOTO_TYPE_SIGNATURE, tenantId, true, context)
                    RequestTaskResult.SUCCESSFUL
                }
                .onErrorReturn { handleImageError(it) }
    }

    private fun handleOCRImage(parcelId: String): Single<RequestTaskResult> {
        return parcelRepo.getParcelPhotoUploadUrl(parcelId)
                .flatMap {
                    // The file is resolved inside flatMap, so only after the upload URL lookup has
                    // succeeded.
                    val file = BitmapUtils.getFile(parcelId, PhotoType.PHOTO_TYPE_PARCEL, context)
                    parcelRepo.uploadPhoto(it, file)
                }
                .map {
                    // A failed delete is only reported. The result stays SUCCESSFUL because the
                    // upload has already completed.
                    try {
                        BitmapUtils.deletePhoto(PhotoType.PHOTO_TYPE_PARCEL, parcelId, true, context)
                    }
                    catch(e: Exception) {
                        e.reportError()
                    }
                    RequestTaskResult.SUCCESSFUL
                }
                .onErrorReturn { handleImageError(it) }
    }

    private fun handleBarcodeImage(parcelId: String): Single<RequestTaskResult> {
        return parcelRepo.getBarcodePhotoUploadUrl(parcelId)
                .flatMap {
                    // Barcode photos use the parcel id with a "_barcode" suffix, and the delete
                    // below uses the same name.
                    val file = BitmapUtils.getFile(parcelId+"_barcode", PhotoType.PHOTO_TYPE_PARCEL, context)
                    parcelRepo.uploadPhoto(it, file)
                }
                .map {
                    try {
                        BitmapUtils.deletePhoto(PhotoType.PHOTO_TYPE_PARCEL, parcelId+"_barcode", true, context)
                    }
                    catch(e: Exception) {
                        e.reportError()
                    }
                    RequestTaskResult.SUCCESSFUL
                }
                .onErrorReturn { handleImageError(it) }
    }

    private fun handleCaptureImage(parcelId: String): Single<RequestTaskResult> {
        return parcelRepo.getCapturePhotoUploadUrl(parcelId)
                .flatMap {
                    // Capture photos use the parcel id with a "_capture" suffix.
                    val file = BitmapUtils.getFile(parcelId+"_capture", PhotoType.PHOTO_TYPE_PARCEL, context)
                    parcelRepo.uploadPhoto(it, file)
                }
                .map {
                    try {
                        BitmapUtils.deletePhoto(PhotoType.PHOTO_TYPE_PARCEL, parcelId+"_capture", true, context)
                    }
                    catch(e: Exception) {
                        e.reportError()
                    }
                    RequestTaskResult.SUCCESSFUL
                }
                .onErrorReturn { handleImageError(it) }
    }

    private fun handleOutboundCapture(parcelId: String, url: String, type: ImageType): Single<RequestTaskResult> {
        // The URL comes with the request, so no lookup is needed. Wrapping it in Single.just
        // reuses the same upload, delete and error chain as the other handlers.
        return Single.just(url)
                .flatMap {
                    // Any type other than OUTBOUND_OCR, which here means OUTBOUND_BARCODE, reads
                    // parcelId+"_barcode". OUTBOUND_OCR reads the bare parcelId, which is the same
                    // naming as the OCR and BARCODE handlers. For example, parcel "42" with
                    // OUTBOUND_BARCODE uploads the file named "42_barcode".
                    val file = BitmapUtils.getFile(
                            if (type != ImageType.OUTBOUND_OCR)
                                parcelId+"_barcode"
                            else
                                parcelId, PhotoType.PHOTO_TYPE_PARCEL, context)
                    parcelRepo.uploadPhoto(url, file)
                }
                .map {
                    try {
                        // This must build the same name as the lookup above, or the delete would
                        // miss the uploaded file.
                        BitmapUtils.deletePhoto(
                                PhotoType.PHOTO_TYPE_PARCEL,
                                if (type != ImageType.OUTBOUND_OCR)
                                    parcelId+"_barcode"
                                else
                                    parcelId, true, context)
                    }
                    catch(e: Exception) {
                        e.reportError()
                    }
                    RequestTaskResult.SUCCESSFUL
                }
                .onErrorReturn { handleImageError(it) }
    }

    private fun handleOutboundSignatureImage(signatureId: String): Single<RequestTaskResult> {
        var photoFile = BitmapUtils.getFile(signatureId+"_s", PhotoType.PHOTO_TYPE_SIGNATURE, context)
        if (!photoFile.exists())
            photoFile = BitmapUtils.getFile(signatureId, PhotoType.PHOTO_TYPE_SIGNATURE, context)
        // Same file choice as handleSignatureImage, but the upload URL comes from the outbound log
        // signature in outboundRepo.
        return outboundRepo.getOutboundLogSignature(signatureId)
                .flatMap {
                    parcelRepo.uploadPhoto(it.url, photoFile)
                }
                .map {
                    BitmapUtils.deletePhoto(PhotoType.PHOTO_TYPE_SIGNATURE, signatureId+"_s", true, context)
                    RequestTaskResult.SUCCESSFUL
                }
                .onErrorReturn { handleImageError(it) }
    }

    /**
     * Every error is reported, including the ones rethrown below.
     */
    private fun handleImageError(throwable: Throwable): RequestTaskResult {
        throwable.reportError()
        // A CompositeException holds several errors, so CANCEL is returned if any of them is a
        // FileNotFoundException. A single IOException from the network is not one, so it is
        // rethrown. Throwing inside onErrorReturn makes the Single emit that error instead of a
        // result.
        if (throwable is FileNotFoundException || (throwable is CompositeException && throwable.exceptions.firstOrNull { it is FileNotFoundException } != null))
            return RequestTaskResult.CANCEL
        else
            throw throwable
    }

}
