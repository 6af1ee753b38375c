/*
 * Input for the signature upload: a nullable bitmap, a secure flag that defaults to false, the
 * session id and the queue image type.
 */
package galvito.android.domain.interactor.parcels

import android.graphics.Bitmap
import com.galvito.core.domain.usecase.IUseCaseParam
import com.galvito.database.entities.sync.ImageType

data class UploadCollectionSignatureUseCaseParams(
    val signature: Bitmap?,
    val secureCollection: Boolean = false,
    val sessionId: String,
    val type: ImageType
) : IUseCaseParam
