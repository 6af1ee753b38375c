/*
 * Uploads locally stored images named in sync queue entries and turns each outcome into a
 * RequestTaskResult. runTask picks one handler from the entry's type and the id it needs. Each
 * handler gets an upload URL (from a repository, or straight from the entry for outbound
 * captures), uploads the local file and deletes it on success. Every failure goes through
 * handleImageError, which cancels the task when the local file is missing and otherwise fails the
 * returned Single. An entry that matches no branch resolves to SUCCESSFUL without any upload.
 */
package galvito.android.modules.sync.helper.outbound

import android.content.Context

import com.galvito.database.entities.sync.ImageQueueEntity
import com.galvito.database.entities.sync.ImageType
import com.galvito.imaging.service.ImageService
import com.galvito.mobile_utils.image.ImageUtils
import com.galvito.mobile_utils.image.PhotoType
import com.galvito.reporting.crash.reportError

import galvito.android.data.repositories.OutboundRepository
import galvito.android.data.repositories.ParcelRepository
import galvito.android.data.repositories.TenantRepository
import galvito.android.modules.sync.model.RequestTaskResult

import io.reactivex.Single
import io.reactivex.exceptions.CompositeException

import java.io.FileNotFoundException

import javax.inject.Inject

class ImageRequestHelper @Inject constructor(
    private val context: Context,
    private val tenantRepo: TenantRepository,
    private val parcelRepo: ParcelRepository,
    private val outboundRepo: OutboundRepository,
    private val s3: ImageService
) {

    /**
     * Branches are checked in order and the first match wins. A known type whose required id, or
     * url for outbound captures, is null or blank falls through to SUCCESSFUL, so the entry counts
     * as done with nothing sent. For example, OCR with parcelId "" returns SUCCESSFUL at once.
     */
    fun runTask(request: ImageQueueEntity): Single<RequestTaskResult> {
        if(request.type == ImageType.SIGNATURE && !request.sessionId.isNullOrBlank()){
            return handleSignatureImage(request.sessionId!!)
        }

        if(request.type == ImageType.GDPR && !request.tenantId.isNullOrBlank()){
            return handleGdprImage(request.tenantId!!)
        }

        if(request.type == ImageType.OCR && !request.parcelId.isNullOrBlank()){
            return handleOCRImage(request.parcelId!!)
        }

        if(request.type == ImageType.BARCODE && !request.parcelId.isNullOrBlank()){
            return handleBarcodeImage(request.parcelId!!)
        }

        if(request.type == ImageType.CAPTURE && !request.parcelId.isNullOrBlank()){
            return handleCaptureImage(request.parcelId!!)
        }

        if(request.type == ImageType.OUTBOUND_OCR
            && !request.parcelId.isNullOrBlank()
            && !request.url.isNullOrBlank()
        ){
            // OUTBOUND_OCR and OUTBOUND_BARCODE share one handler; the type is passed on so it can
            // pick the local file name.
            return handleOutboundCapture(request.parcelId!!, request.url!!, request.type)
        }

        if(request.type == ImageType.OUTBOUND_BARCODE
            && !request.parcelId.isNullOrBlank()
            && !request.url.isNullOrBlank()
        ){
            return handleOutboundCapture(request.parcelId!!, request.url!!, request.type)
        }

        if(request.type == ImageType.OUTBOUND_SIGNATURE && !request.sessionId.isNullOrBlank()){
            return handleOutboundSignatureImage(request.sessionId!!)
        }

        return Single.just(RequestTaskResult.SUCCESSFUL)
    }

    /**
     * The file is resolved when this method is called, before the Single is subscribed, so the
     * existence check reflects the disk at that moment.
     */
    private fun handleSignatureImage(sessionId: String): Single<RequestTaskResult> {
        // Fall back to the plain file name when no "_s" variant exists
        var f = ImageUtils.getFile("${sessionId}_s", PhotoType.PHOTO_TYPE_SIGNATURE, context)
        if(!f.exists()) {
            f = ImageUtils.getFile("${sessionId}", PhotoType.PHOTO_TYPE_SIGNATURE, context)
        }

        return parcelRepo.getSessionUploadSignature(sessionId)
            .flatMap {
                parcelRepo.uploadPhoto(it.url, f)
            }
            .map {
                // This delete is not wrapped in try/catch, so an exception here turns the chain
                // into an error that handleImageError then handles.
                ImageUtils.deleteImage(PhotoType.PHOTO_TYPE_SIGNATURE, "${sessionId}_s", true, context)
                return@map RequestTaskResult.SUCCESSFUL
            }
            .onErrorReturn {
                return@onErrorReturn handleImageError(it)
            }
    }

    private fun handleGdprImage(tenantId: String) : Single<RequestTaskResult> {
        // The GDPR image is stored under the signature photo type, keyed by tenantId. It is
        // uploaded through the injected ImageService instead of parcelRepo.
        val f = ImageUtils.getFile(tenantId, PhotoType.PHOTO_TYPE_SIGNATURE, context)
        return tenantRepo.getGdprUploadUrl(tenantId)
            .flatMap { s3.uploadImageFile(it, f) }
            .map {
                ImageUtils.deleteImage(PhotoType.PHOTO_TYPE_SIGNATURE, tenantId, true, context)
                return@map RequestTaskResult.SUCCESSFUL
            }
            .onErrorReturn {
                return@onErrorReturn handleImageError(it)
            }
    }

    private fun handleOCRImage(parcelId: String) : Single<RequestTaskResult>{
        return parcelRepo.getParcelPhotoUploadUrl(parcelId)
            .flatMap {
                // The file is looked up inside flatMap, so it is only resolved after the URL
                // request succeeds.
                val f = ImageUtils.getFile(parcelId, PhotoType.PHOTO_TYPE_PARCEL, context)
                parcelRepo.uploadPhoto(it, f)
            }
            .map {
                // The upload has already succeeded at this point, so a failed local delete is only
                // reported and the task still returns SUCCESSFUL.
                try {
                    ImageUtils.deleteImage(PhotoType.PHOTO_TYPE_PARCEL, parcelId, true, context)
                } catch (e: Exception) {
                    reportError(e)
                }
                return@map RequestTaskResult.SUCCESSFUL
            }
            .onErrorReturn {
                return@onErrorReturn handleImageError(it)
            }
    }

    private fun handleBarcodeImage(parcelId: String) : Single<RequestTaskResult>{

        return parcelRepo.getBarcodePhotoUploadUrl(parcelId)
            .flatMap {
                // For a parcelId of "P1" the barcode file is named "P1_barcode". The delete below
                // must use the same name.
                val f = ImageUtils.getFile("${parcelId}_barcode", PhotoType.PHOTO_TYPE_PARCEL, context)
                return@flatMap parcelRepo.uploadPhoto(it, f)
            }
            .map {
                try {
                    ImageUtils.deleteImage(PhotoType.PHOTO_TYPE_PARCEL, "${parcelId}_barcode", true, context)
                }catch (e: Exception){
                    reportError(e)
                }
                return@map RequestTaskResult.SUCCESSFUL
            }
            .onErrorReturn {
                return@onErrorReturn handleImageError(it)
            }
    }

    private fun handleCaptureImage(parcelId: String) : Single<RequestTaskResult>{

        return parcelRepo.getCapturePhotoUploadUrl(parcelId)
            .flatMap {
                // For a parcelId of "P1" the capture file is named "P1_capture", the same name
                // that is deleted after upload.
                val f = ImageUtils.getFile("${parcelId}_capture", PhotoType.PHOTO_TYPE_PARCEL, context)
                return@flatMap parcelRepo.uploadPhoto(it, f)
            }
            .map {
                try {
                    ImageUtils.deleteImage(PhotoType.PHOTO_TYPE_PARCEL, "${parcelId}_capture", true, context)
                }catch (e: Exception){
                    reportError(e)
                }
                return@map RequestTaskResult.SUCCESSFUL
            }
            .onErrorReturn {
                return@onErrorReturn handleImageError(it)
            }
    }

    private fun handleOutboundCapture(parcelId: String, url: String, type: ImageType) : Single<RequestTaskResult>{
        // The upload URL already comes from the queue entry, so no repository lookup is made.
        // Wrapping it in Single.just lets the same flatMap, map and onErrorReturn chain apply as
        // in the other handlers.
        return Single.just(url)
            .flatMap {
                // OUTBOUND_OCR uses the plain parcelId and OUTBOUND_BARCODE uses the "_barcode"
                // suffix. These match the names used by handleOCRImage and handleBarcodeImage.
                val f = ImageUtils.getFile(
                    if(type == ImageType.OUTBOUND_OCR)
                        parcelId
                    else
                        "${parcelId}_barcode",
                    PhotoType.PHOTO_TYPE_PARCEL,
                    context
                )

                return@flatMap parcelRepo.uploadPhoto(it, f)
            }
            .map {
                try {
                    // This name expression must stay the same as the one used for the upload, or a
                    // different file would be removed.
                    ImageUtils.deleteImage(
                        PhotoType.PHOTO_TYPE_PARCEL,
                        if(type == ImageType.OUTBOUND_OCR)
                            parcelId
                        else
                            "${parcelId}_barcode",
                        true,
                        context
                    )
                }catch (e: Exception){
                    reportError(e)
                }
                return@map RequestTaskResult.SUCCESSFUL
            }
            .onErrorReturn {
                return@onErrorReturn handleImageError(it)
            }
    }

    private fun handleOutboundSignatureImage(signatureId: String): Single<RequestTaskResult> {
        // Fall back to the plain file name when no "_s" variant exists
        var f = ImageUtils.getFile("${signatureId}_s", PhotoType.PHOTO_TYPE_SIGNATURE, context)
        if(!f.exists()) {
            f = ImageUtils.getFile("${signatureId}", PhotoType.PHOTO_TYPE_SIGNATURE, context)
        }

        // The signature URL comes from outboundRepo, but the upload itself still goes through
        // parcelRepo.uploadPhoto.
        return outboundRepo.getOutboundLogSignature(signatureId)
            .flatMap {
                parcelRepo.uploadPhoto(it.url, f)
            }
            .map {
                ImageUtils.deleteImage(PhotoType.PHOTO_TYPE_SIGNATURE, "${signatureId}_s", true, context)
                return@map RequestTaskResult.SUCCESSFUL
            }
            .onErrorReturn {
                return@onErrorReturn handleImageError(it)
            }
    }

    // A missing local image cancels the task; any other error is rethrown
    private fun handleImageError(throwable: Throwable) : RequestTaskResult{
        // Every error is reported here, including those that end in CANCEL.
        reportError(throwable)
        when(throwable){
            is FileNotFoundException -> return RequestTaskResult.CANCEL
            is CompositeException -> {
                // A CompositeException holds several errors. The task is cancelled if any one of
                // them is a FileNotFoundException. For example, an exception wrapping an
                // IOException and a FileNotFoundException gives CANCEL.
                val exception = throwable.exceptions.firstOrNull{it is FileNotFoundException} as? FileNotFoundException
                // Throwing from inside onErrorReturn makes the returned Single fail, so the caller
                // gets an error instead of a result.
                return if(exception != null)
                    RequestTaskResult.CANCEL
                else
                    throw throwable
            }
            else -> throw throwable
        }
    }
}
