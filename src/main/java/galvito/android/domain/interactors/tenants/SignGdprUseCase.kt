/*
 * Saves a tenant's GDPR signature image on the device and then syncs the signing through
 * TenantRepository. The bitmap is resized, PNG-compressed and stored while getSingle runs, so the
 * file is written before anyone subscribes, whatever the sync later does.
 */
package galvito.android.domain.interactors.tenants

import android.content.Context
import android.graphics.Bitmap
import galvito.android.data.entities.room.entities.TenantEntity
import galvito.android.data.repositories.TenantRepository
import galvito.android.domain.interactors.base.BaseUseCaseSingle
import galvito.android.domain.interactors.base.Params
import galvito.android.utils.image.BitmapUtils
import galvito.android.utils.image.PhotoType
import io.reactivex.Single
import java.io.ByteArrayOutputStream
import javax.inject.Inject

class SignGdprUseCase @Inject constructor(private val tenantRepository: TenantRepository, private val context: Context) : BaseUseCaseSingle<Unit>() {

    companion object {
        const val PARAM_KEY_TENANT = "param_tenant"
        const val PARAM_KEY_SIGNATURE = "param_signature"
    }

    override fun getSingle(params: Params): Single<Unit> {
        val tenant = params.getObject(PARAM_KEY_TENANT) as TenantEntity
        // The signature is read as nullable, but a null one makes the !! below throw from
        // getSingle itself rather than through the Single.
        val sig = params.getObject(PARAM_KEY_SIGNATURE) as Bitmap?
        val resizeSig = sig?.let{BitmapUtils.resizeBitmap(it, 0.5)}
        val bos = ByteArrayOutputStream()
        resizeSig!!.compress(Bitmap.CompressFormat.PNG, 40, bos)
        val bytes = bos.toByteArray()
        BitmapUtils.storePhoto(PhotoType.PHOTO_TYPE_SIGNATURE, bytes, tenant.id, context)
        // map { } discards the repository result so the use case emits Unit.
        return tenantRepository.syncSignGdpr(tenant).map {  }
    }
}
