/*
 * Turns outbound repository data into results for the parcel collection screens. It covers three
 * separate paths: the couriers that have pending parcels, a paged stream of tenants with their
 * pending parcels for one courier, and signing parcels out with an uploaded signature. The courier
 * and sign-out paths are RxJava streams. Each reports any error and turns it into a result value,
 * so the stream does not end with an error. The tenant path is a Kotlin Flow of PagingData. No
 * state is shared beyond the two injected collaborators.
 */
package galvito.android.modules.outbounds.domain

import android.graphics.Bitmap
import androidx.paging.PagingData
import androidx.paging.map
import com.galvito.core.ui.lists.ViewState.ConnectionError
import com.galvito.core.ui.lists.ViewState.Error
import com.galvito.core.ui.lists.ViewState.Loaded
import com.galvito.core.ui.lists.ViewState.Loading
import com.galvito.database.entities.sync.ImageType
import com.galvito.reporting.crash.reportError
import com.galvito.sync.date.DateUtils.toLocalDateTime
import galvito.android.data.repositories.OutboundRepository
import galvito.android.domain.interactor.parcels.UploadCollectionSignatureUseCase
import galvito.android.domain.interactor.parcels.UploadCollectionSignatureUseCaseParams
import galvito.android.modules.outbounds.model.PendingCollectionParcelItem
import galvito.android.modules.outbounds.model.PendingCourierItem
import galvito.android.modules.outbounds.model.PendingTenantItem
import galvito.android.modules.outbounds.mvi.collect.OutboundCollectResult
import galvito.android.modules.outbounds.mvi.collect.OutboundCollectResult.GenericError
import galvito.android.modules.outbounds.mvi.collect.OutboundCollectResult.NetworkError
import galvito.android.modules.outbounds.mvi.collect.OutboundCollectResult.RetrievedPendingCouriers
import galvito.android.modules.outbounds.mvi.collect.OutboundCollectResult.Singed
import io.reactivex.Observable
import io.reactivex.Single
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import retrofit2.HttpException
import java.io.IOException
import javax.inject.Inject

class OutboundCollectInteractor @Inject constructor(
    private val outboundRepository: OutboundRepository,
    private val uploadCollectionSignatureUseCase: UploadCollectionSignatureUseCase
) {

    /**
     * Emits RetrievedPendingCouriers(Loading) first, then one Loaded list built from the
     * repository's single result. Because startWith comes before onErrorReturn, a failure gives
     * Loading followed by an error state, and then the stream completes.
     */
    fun getPendingCouriers(): Observable<OutboundCollectResult> = outboundRepository.getPendingCouriers()
        .toObservable()
        .map<OutboundCollectResult> { list ->
            RetrievedPendingCouriers(
                Loaded(
                    list.map {
                        PendingCourierItem(
                            courierId = it.courierId,
                            courierName = it.courierName,
                            parcelCount = it.parcelsCount
                        )
                    }
                )
            )
        }
        .startWith(RetrievedPendingCouriers(Loading()))
        .onErrorReturn { err ->
            err.reportError()
            // An IOException becomes ConnectionError, which does not keep the cause. HttpException
            // and every other throwable become Error with the throwable attached.
            RetrievedPendingCouriers(
                when (err) {
                    is HttpException -> Error(err)
                    is IOException -> ConnectionError()
                    else -> Error(err)
                }
            )
        }

    /**
     * Maps each PagingData page lazily as it is emitted. Each tenant DTO becomes a
     * PendingTenantItem, and each nested parcel gets its loggedIn value converted by
     * toLocalDateTime.
     */
    fun getPendingTenants(courierId: Int, query: String): Flow<PagingData<PendingTenantItem>> = outboundRepository.getPendingTenants(
        courierId = courierId,
        query = query
    )
        .map { data ->
            data.map { dto ->
                PendingTenantItem(
                    tenantId = dto.tenantId,
                    tenantName = dto.tenantName,
                    parcels = dto.parcels.map { parcel ->
                        PendingCollectionParcelItem(
                            outboundParcelId = parcel.id,
                            recipientName = parcel.recipientName,
                            recipientAddressLine1 = parcel.recipientAddressLine1,
                            recipientPostcode = parcel.recipientPostcode,
                            recipientCountry = parcel.recipientCountry,
                            parcelBoxPhotoUrl = parcel.parcelBoxPhotoUrl,
                            parcelBarcodePhotoUrl = parcel.parcelBarcodePhotoUrl,
                            loggedIn = parcel.loggedIn.toLocalDateTime()
                        )
                    }
                )
            }
        }
        // Errors are only reported; the flow then completes without emitting more.
        .catch {
            it.reportError()
        }

    /**
     * Posts the parcel ids with the call sign, then chains the signature upload onto that result.
     * The Observable emits Singed once, only after both steps succeed.
     */
    fun signParcelsOut(parcels: List<String>, signature: Bitmap, callSign: String): Observable<OutboundCollectResult> = outboundRepository.postCollectedParcels(parcels, callSign)
        .flatMap { result ->
            val signatureId = result.first().signatureId
            // Only the first entry's signatureId is read. If the response list is empty, first()
            // throws, and that error ends up as GenericError below. A null id skips the upload,
            // but the parcels are still reported as Singed.
            if (signatureId != null) {
                // Uploads the bitmap as an OUTBOUND_SIGNATURE image linked to the signature id the
                // server returned.
                uploadCollectionSignatureUseCase.run(
                    UploadCollectionSignatureUseCaseParams(
                        signature,
                        false,
                        signatureId,
                        ImageType.OUTBOUND_SIGNATURE
                    )
                )
            } else {
                // Gives the no-signature branch a single-value result, so flatMap still emits and
                // the chain reaches Singed.
                Single.just(Unit)
            }
        }
        .map<OutboundCollectResult> { Singed }
        .toObservable()
        .onErrorReturn { err ->
            err.reportError()
            // Only IOException is told apart here. HttpException and everything else collapse into
            // GenericError, and neither result carries the cause.
            when (err) {
                is IOException -> NetworkError
                else -> GenericError
            }
        }
}
