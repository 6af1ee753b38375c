/*
 * Saves a captured signature bitmap to image storage and queues an upload record for it in the
 * local database, returning a Single of Unit. The bitmap is compressed and written to a file
 * first, and only then is the queue row inserted. Failures at either step are reported and turned
 * into Unit, so callers get no error.
 */
package galvito.android.domain.interactor.parcels

import android.content.Context
import android.graphics.Bitmap
import com.galvito.analytics.AnalyticsService
import com.galvito.core.domain.usecase.UseCase
import com.galvito.database.database.AppDatabase
import com.galvito.database.entities.sync.ImageQueueEntity
import com.galvito.mobile_utils.image.ImageUtils
import com.galvito.mobile_utils.image.PhotoType
import com.galvito.reporting.crash.reportError
import io.reactivex.Single
import java.io.ByteArrayOutputStream
import javax.inject.Inject

class UploadCollectionSignatureUseCase @Inject constructor(
    private val appDatabase: AppDatabase,
    private val context: Context,
    analyticsService: AnalyticsService
) : UseCase<UploadCollectionSignatureUseCaseParams, Single<Unit>>(analyticsService) {

    companion object {
        private const val CAPTURE_COMPRESSION = 40
    }


    override fun useCase(params: UploadCollectionSignatureUseCaseParams?): Single<Unit> {
        // Null params yield an immediate Unit with no work done.
        val p = params ?: return Single.just(Unit)
        with(p) {
            try {
                // A missing signature or a secure collection skips both the file write and the
                // queue entry.
                if (signature != null && secureCollection.not()) {
                    storeSignature(signature, sessionId)
                    // The queue row carries the image type and the sessionId that also names the
                    // stored file, with its other fields set to 0 or null.
                    val newQueueItem = ImageQueueEntity(type, 0, null, sessionId, null)
                    return appDatabase.imageQueueDao().addX(newQueueItem)
                        .andThen(Single.just(Unit))
                        .onErrorReturn {
                            reportError(it)
                            Unit
                        }
                } else {
                    return Single.just(Unit)
                }
            } catch (e: Exception) {
                reportError(e)
                return Single.just(Unit)
            }
        }
    }

    /**
     * Compresses the bitmap into memory at quality 40 and stores the bytes as a signature photo
     * named sessionId plus "_s", for example "abc_s" for session "abc". It returns the first
     * element of the result pair, which useCase ignores.
     */
    private fun storeSignature(signature: Bitmap, sessionId: String): String {
        val outputStream = ByteArrayOutputStream()
        signature.compress(
            ImageUtils.compressionMethod(),
            CAPTURE_COMPRESSION,
            outputStream
        )
        val byteArray = outputStream.toByteArray()
        return ImageUtils.storeImage(
            PhotoType.PHOTO_TYPE_SIGNATURE,
            byteArray,
            "${sessionId}" + "_s",
            context
        ).first
    }
}
