/*
 * Supports the outbound parcel logging screen with four jobs: loading couriers, paging tenants,
 * reading scanned barcodes and submitting a batch of parcels. The courier list is cached in the
 * `couriers` field, which both `requestCouriers` and `processScanInput` use. Submission first
 * posts the parcel DTOs. It then uses the upload URLs in the response to save each captured image
 * to local storage and add it to the image queue table. Failures are reported and turned into
 * `NetworkError` or `Error` results instead of reaching subscribers as errors.
 */
package galvito.android.modules.outbounds.domain

import android.content.Context

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.map

import com.galvito.api.dto.outbound.CourierDto
import com.galvito.api.dto.outbound.OutboundParcelDto
import com.galvito.api.dto.outbound.OutboundParcelUploadUrlDto
import com.galvito.database.database.AppDatabase
import com.galvito.database.entities.sync.ImageQueueEntity
import com.galvito.database.entities.sync.ImageType
import com.galvito.mobile_utils.image.ImageUtils
import com.galvito.recognition.couriers.CourierRecognition
import com.galvito.reporting.crash.reportError
import com.galvito.security.store.PersistentStore
import com.galvito.sync.date.DateUtils
import com.skydoves.sandwich.getOrThrow

import galvito.android.data.repositories.OutboundRepository
import galvito.android.domain.model.parcels.CourierModel
import galvito.android.modules.outbounds.model.OutboundParcelModel
import galvito.android.modules.outbounds.model.TenantLocationModel
import galvito.android.modules.outbounds.model.mapper.TenantLocationMapper
import galvito.android.modules.outbounds.mvi.log.OutboundLogIntent
import galvito.android.modules.outbounds.mvi.log.OutboundLogResult
import galvito.android.modules.outbounds.mvi.log.OutboundLogScanMode
import galvito.android.modules.outbounds.ui.form.OutboundDestinationForm

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.IOException
import java.util.UUID

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx2.rxSingle

class OutboundLogInteractor @Inject constructor(
    private val repository: OutboundRepository,
    private val appDatabase: AppDatabase,
    private val persistentStore: PersistentStore,
    private val courierRecognition: CourierRecognition,
    private val context: Context,
) {

    /**
     * Courier cache, where null means not loaded yet; it is public, so callers can preset or clear
     * it.
     */
    var couriers: List<CourierDto>? = null

    /**
     * Returns the cache if set; otherwise fetches from the repository, where `getOrThrow` throws
     * on a failed response. A null body yields an empty list that is not cached, so the next call
     * fetches again.
     */
    private suspend fun getCouriers(): List<CourierDto> = couriers ?: run {
        repository.getCouriers().getOrThrow().also {
            couriers = it
        } ?: emptyList()
    }

    fun requestCouriers(): Flow<OutboundLogResult> =
        flow<OutboundLogResult> {
            // Each courier's `itemId` is its position in this list, so the ids run 0, 1, 2 and so
            // on. A courier with a null `id` throws at `!!`, and the catch below turns that into
            // `Error`.
            val couriers = getCouriers()
            emit(
                OutboundLogResult.RetrievedCouriers(couriers.mapIndexed { i, c ->
                    CourierModel(
                        itemId = i.toLong(),
                        id = c.id!!,
                        name = c.name,
                    )
                })
            )
        }.catch {
            reportError(it)
            // An `IOException` becomes `NetworkError`, and any other throwable becomes `Error`.
            // The flow then ends without emitting couriers.
            emit(if (it is IOException) OutboundLogResult.NetworkError else OutboundLogResult.Error)
        }

    /**
     * An empty query is passed to the DAO as it is. Each call builds a new Pager that loads 5
     * items per page, prefetches when within 5 items of the end, and maps each row to
     * `TenantLocationModel`.
     */
    fun getTenants(query: String = ""): Flow<PagingData<TenantLocationModel>> = Pager(
        config = PagingConfig(pageSize = 5, prefetchDistance = 5, enablePlaceholders = false),
        pagingSourceFactory = {
            appDatabase.tenantDao().pageTenantsModel(query)
        }
    ).flow.map { it.map(TenantLocationMapper::mapToTarget) }

    /**
     * No error handling is applied here, so a failed courier fetch reaches the subscriber as an Rx
     * error.
     */
    fun processScanInput(
        input: OutboundLogIntent.ScanInput,
        mode: OutboundLogScanMode?,
    ): Observable<OutboundLogResult> =
        rxSingle { getCouriers() }.toObservable().map { couriers ->
            var trackingNumber: String? = null
            var courierName: String? = null
            var courierId: Int? = null

            // With no barcodes, trackingNumber, courierName and courierId stay null.
            if (!input.barcodes.isNullOrEmpty()) {
                // Every barcode is checked; the last one decides the recognised courier
                input.barcodes.forEach { barcodes ->
                    courierRecognition.findCourierFromBarcodeLines(
                        barcodes.split(" ").filter { it.isNotEmpty() },
                        couriers.associate { it.name.lowercase() to (it.id ?: 0) }
                    ).run {
                        // The courier map keys lowercased names to ids, with a null id mapped to
                        // 0, and a later duplicate name overwrites an earlier one. Each barcode
                        // string is split on single spaces and empty pieces are dropped, so "AB
                        // 12" gives ["AB", "12"]. Each pass overwrites all three values, so the
                        // last barcode's result wins even if it is null.
                        trackingNumber = first
                        courierName = second
                        courierId = third
                    }
                }
            }

            // The raw captures and barcodes are passed through unchanged alongside the recognised
            // values.
            OutboundLogResult.ScanInputted(
                parcelCapture = input.parcelCapture,
                barcodeCapture = input.barcodeCapture,
                barcodes = input.barcodes,
                trackingNumber = trackingNumber,
                courierName = courierName,
                courierId = courierId,
            )
        }

    fun submitParcels(
        tenant: TenantLocationModel,
        parcelModels: List<OutboundParcelModel>,
        destination: OutboundDestinationForm?
    ): Observable<OutboundLogResult> {
        // One batch id is shared by every parcel in this submission.
        val batchId = UUID.randomUUID().toString()

        // Every DTO gets the same timestamp source, user id, tenant and destination. A null
        // destination leaves all recipient fields null.
        return repository.postParcels(parcelModels.map { parcel ->
            OutboundParcelDto(
                id = parcel.id,
                batchId = batchId,
                loggedIn = DateUtils.instant,
                loggedInBy = persistentStore.id,
                tenantId = tenant.id,
                courierId = parcel.courier,
                recipientName = destination?.name,
                recipientAddressLine1 = destination?.addressLine,
                recipientPostcode = destination?.postCode,
                recipientCountry = destination?.country,
                trackingNumber = parcel.trackingNumber,
                barcode = parcel.barcode,
                notes = parcel.notes,
            )
        }).flatMap {
            // Image queuing runs only after the post succeeds, and it is driven by the returned
            // upload entries.
            queueParcelImages(parcelModels, it)
        }
            .map<OutboundLogResult> { OutboundLogResult.Notified }
            .onErrorReturn {
                // Errors from the post are reported and mapped the same way as in
                // `requestCouriers`.
                reportError(it)
                if (it is IOException) OutboundLogResult.NetworkError else OutboundLogResult.Error
            }
            .toObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Builds one Single per upload entry. An entry with no matching parcel, or a parcel without
     * captures, becomes `Single.just(Unit)`.
     */
    private fun queueParcelImages(
        parcels: List<OutboundParcelModel>,
        parcelUploads: List<OutboundParcelUploadUrlDto>
    ): Single<Unit> =
        Single.zip(parcelUploads.map { parcelUpload ->
            // Stores the captures of the matching parcel and queues them for upload
            (parcels.find { it.id == parcelUpload.outboundParcelId }?.let { parcel ->
                listOfNotNull(if (parcel.parcelCapture != null) {
                    // The image file is written while this list is built, before the queue insert
                    // is subscribed.
                    ImageUtils.storeParcelImage(
                        parcelId = parcel.id,
                        bitmap = parcel.parcelCapture,
                        context = context,
                    )

                    // Queues the parcel photo under the parcel's id with the photo upload URL.
                    ImageQueueEntity(
                        ImageType.OUTBOUND_OCR,
                        0,
                        null,
                        null,
                        parcel.id,
                        parcelUpload.parcelPhotoUploadUrl,
                    )
                } else null, if (parcel.barcodeCapture != null) {
                    // The barcode image is stored under "<id>_barcode", while its queue entry
                    // still carries the plain parcel id.
                    ImageUtils.storeParcelImage(
                        parcelId = "${parcel.id}_barcode",
                        bitmap = parcel.barcodeCapture,
                        context = context,
                    )

                    ImageQueueEntity(
                        ImageType.OUTBOUND_BARCODE,
                        0,
                        null,
                        null,
                        parcel.id,
                        parcelUpload.barcodePhotoUploadUrl,
                    )
                } else null).map {
                    // A failed insert is reported and replaced with Unit, so one failed insert
                    // does not cancel the other inserts.
                    appDatabase.imageQueueDao().addX(it).toSingleDefault(Unit).onErrorReturn {
                        reportError(it)
                        Unit
                    }
                }
            }?.takeIf { it.isNotEmpty() }?.let {
                // Waits for this parcel's one or two inserts to finish.
                Single.zip(it) {}
            } ?: Single.just(Unit))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }) {}.map {}.onErrorReturn {
            reportError(it)
            Unit
        }
}
