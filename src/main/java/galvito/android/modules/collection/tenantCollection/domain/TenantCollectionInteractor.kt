/*
 * Turns tenant and parcel data into CollectResult streams for a parcel collection screen, and
 * records a collection once it is signed. A tenant is picked manually (getTenant) or from a
 * scanned code (getTenantBySession). Both emit a SetTenant result first, then photo results for
 * each parcel as they arrive, each read from a local file or else from a fetched download URL.
 * signGdpr marks the tenant compliant, runs the GDPR use case and always continues into
 * signParcels, which reloads the parcels, sets their collection mode and passes everything to the
 * notification use case. Most failures are reported and turned into CollectResult.Nothing.
 */
package galvito.android.modules.collection.tenantCollection.domain

import android.content.Context
import android.graphics.Bitmap

import androidx.room.EmptyResultSetException

import galvito.android.data.entities.room.entities.LogMode
import galvito.android.data.entities.room.entities.ParcelEntity
import galvito.android.data.entities.room.entities.TenantEntity
import galvito.android.data.repositories.ParcelRepository
import galvito.android.data.repositories.TenantRepository
import galvito.android.data.repositories.datasources.AppDatabase
import galvito.android.domain.interactors.base.Params
import galvito.android.domain.interactors.notify.SendCollectedNotificationsUseCase
import galvito.android.domain.interactors.tenants.SignGdprUseCase
import galvito.android.domain.models.Result
import galvito.android.domain.models.tenants.TenantSuggestionModel
import galvito.android.modules.base.state.PhotoStore
import galvito.android.modules.collection.tenantCollection.intents.CollectResult
import galvito.android.modules.collection.tenantCollection.models.CollectParcelModel
import galvito.android.modules.history.intents.Barcodes
import galvito.android.modules.scan.models.ScanStepMode
import galvito.android.utils.DateUtils
import galvito.android.utils.image.BitmapUtils
import galvito.android.utils.image.PhotoType
import galvito.android.utils.logging.reportError

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

import org.threeten.bp.LocalDateTime

/**
 * The context is used only to locate local photo files, and appDatabase only for the direct parcel
 * reads in signParcels; all other data goes through the repositories and use cases.
 */
class TenantCollectionInteractor @Inject constructor(
    private val context: Context,
    private val parcelRepository: ParcelRepository,
    private val tenantRepository: TenantRepository,
    private val sendCollectedNotificationsUseCase: SendCollectedNotificationsUseCase,
    private val signGdprUseCase: SignGdprUseCase,
    private val appDatabase: AppDatabase
) {

    /**
     * Each list the repository flow emits is mapped again, field for field, into
     * TenantSuggestionModel, so the suggestions update whenever that flow emits.
     */
    fun searchTenant(query: String): Flow<List<TenantSuggestionModel>> {
        return tenantRepository.getTenantOpenParcels(query).map {
            it.map { tenant ->
                TenantSuggestionModel(
                    tenant.id,
                    tenant.firstName,
                    tenant.lastName,
                    tenant.email,
                    tenant.phone,
                    tenant.developmentID,
                    tenant.room,
                    tenant.notificationOptions
                )
            }
        }
    }


    /**
     * Loads the tenant, then its open parcels, and emits SetTenant with TENANT_MANUAL and result =
     * false. Because merge subscribes to its sources in order and Observable.just emits at once,
     * SetTenant always comes before any photo result.
     */
    fun getTenant(tenantId: String): Observable<CollectResult> {

        return tenantRepository.getTenantLocal(tenantId)
            .toObservable()
            .flatMap { tenant ->
                parcelRepository.getOpenParcelsFromTenant(tenant.id)
                    .map {
                        // Here each model keeps its own parcel's sessionID, unlike
                        // getTenantBySession.
                        it.map { parcel ->
                            CollectParcelModel(
                                id = parcel.id,
                                sessionId = parcel.sessionID,
                                courier = parcel.courier,
                                loggedIn = DateUtils.dateTimeToString(parcel.loggedIn),
                                barcodes = Barcodes(
                                    parcel.data,
                                    parcel.data2,
                                    parcel.data3
                                )
                            )
                        }
                    }.flatMapObservable { tenantModels ->
                        Observable.merge(
                            Observable.just(
                                CollectResult.SetTenant(
                                    tenantSelectMode = ScanStepMode.TENANT_MANUAL,
                                    currentTenant = tenant,
                                    parcels = ArrayList(tenantModels),
                                    result = false
                                )
                            ),
                            getParcelCaptures(tenantModels.map { it.id })
                        )
                    }
            }
            .onErrorReturn {
                // The fallback ends the stream, so an error in the tenant or parcel lookup yields
                // one Nothing and no photo results.
                reportError(it)
                CollectResult.Nothing
            }


    }

    /**
     * The scanned code is used as the key for both the open-parcel lookup and the tenant lookup,
     * and the parcels are loaded first. SetTenant is marked TENANT_CAMERA with result = true.
     */
    fun getTenantBySession(qrCode: String): Observable<CollectResult> {
        return parcelRepository.getOpenParcelsFromTenant(qrCode)
            .flatMapObservable { tenantParcels ->
                tenantRepository.getTenantLocal(qrCode)
                    .toObservable()
                    .flatMap { tenant ->
                        val tenantModels = tenantParcels.map { parcel ->
                            CollectParcelModel(
                                id = parcel.id,
                                sessionId = tenantParcels.first().sessionID,
                                courier = parcel.courier,
                                loggedIn = DateUtils.dateTimeToString(parcel.loggedIn),
                                barcodes = Barcodes(
                                    parcel.data,
                                    parcel.data2,
                                    parcel.data3
                                )
                            )
                        }

                        // Same ordering as getTenant: SetTenant first, then the photo results in
                        // whatever order they complete.
                        val result = Observable.merge(
                            Observable.just(
                                CollectResult.SetTenant(
                                    tenantSelectMode = ScanStepMode.TENANT_CAMERA,
                                    currentTenant = tenant,
                                    parcels = ArrayList(tenantModels),
                                    result = true
                                )
                            ),
                            getParcelCaptures(tenantModels.map { it.id })
                        )

                        result

                    }

            }
            .onErrorReturn {
                reportError(it)
                // An EmptyResultSetException from either lookup (no row for the code) becomes
                // UnrecognisedQR. Any other error becomes Nothing.
                when (it) {
                    is EmptyResultSetException -> CollectResult.UnrecognisedQR
                    else -> CollectResult.Nothing
                }
            }
    }

    /**
     * Builds one stream per parcel for each of three photo kinds, so two parcel ids give six inner
     * streams. Each inner error is reported and replaced by Nothing without stopping the others.
     * Remote lookups run on io threads, so results of different kinds and parcels can interleave
     * in any order. An empty id list produces a stream that just completes.
     */
    private fun getParcelCaptures(parcelIds: List<String>): Observable<CollectResult> {

        val parcelImages = parcelIds.map { parcel ->
            getParcelOcrCapture(parcel).map<CollectResult> {
                CollectResult.ParcelOCRCapture(
                    parcel,
                    it
                )
            }.onErrorReturn {
                reportError(it)
                CollectResult.Nothing
            }
        }

        val barcodeImages = parcelIds.map { parcel ->
            getParcelBarcodeCapture(parcel).map<CollectResult> {
                CollectResult.BarcodeCapture(
                    parcel,
                    it
                )
            }.onErrorReturn {
                reportError(it)
                CollectResult.Nothing
            }
        }

        val captureImages = parcelIds.map { parcel ->
            getParcelCapture(parcel).map<CollectResult> {
                CollectResult.ParcelCapture(
                    parcel,
                    it
                )
            }.onErrorReturn {
                reportError(it)
                CollectResult.Nothing
            }
        }

        return Observable.merge(
            Observable.merge(parcelImages),
            Observable.merge(barcodeImages),
            Observable.merge(captureImages)
        )
    }

    /**
     * The local file is keyed by the parcel id alone. If it exists, one PhotoStore pointing at the
     * file is emitted and no network call is made.
     */
    private fun getParcelOcrCapture(parcelId: String): Observable<PhotoStore> {
        val file = BitmapUtils.getFile(parcelId, PhotoType.PHOTO_TYPE_PARCEL, context)
        return if (file.exists()) Observable.just(
            PhotoStore(
                isLoading = false,
                file = file
            )
        )
        else {
            // Maps the single Result: Success gives the photo URL, Error gives error = true, and
            // Loading gives a default PhotoStore().
            parcelRepository.getParcelPhotoDownloadUrl(parcelId)
                .map {
                    when (it) {
                        is Result.Success -> PhotoStore(
                            isLoading = false,
                            photoUrl = it.data
                        )
                        is Result.Error -> PhotoStore(
                            isLoading = false,
                            error = true
                        )
                        is Result.Loading -> PhotoStore()
                    }
                }
                .subscribeOn(Schedulers.io())
                .toObservable()
        }
    }

    /**
     * Same pattern as getParcelOcrCapture, but the file name has the "_barcode" suffix and the URL
     * comes from the barcode endpoint.
     */
    private fun getParcelBarcodeCapture(parcelId: String): Observable<PhotoStore> {
        val file =
            BitmapUtils.getFile("${parcelId}_barcode", PhotoType.PHOTO_TYPE_PARCEL, context)
        return if (file.exists()) Observable.just(
            PhotoStore(
                isLoading = false,
                file = file
            )
        )
        else {
            parcelRepository.getBarcodePhotoDownloadUrl(parcelId)
                .map {
                    when (it) {
                        is Result.Success -> PhotoStore(
                            isLoading = false,
                            photoUrl = it.data
                        )
                        is Result.Error -> PhotoStore(
                            isLoading = false,
                            error = true
                        )
                        is Result.Loading -> PhotoStore()
                    }
                }
                .subscribeOn(Schedulers.io())
                .toObservable()
        }
    }

    /**
     * Same pattern again with the "_capture" suffix. For parcel "p1" the three file names passed
     * to getFile are "p1", "p1_barcode" and "p1_capture".
     */
    private fun getParcelCapture(parcelId: String): Observable<PhotoStore> {
        val file =
            BitmapUtils.getFile("${parcelId}_capture", PhotoType.PHOTO_TYPE_PARCEL, context)
        return if (file.exists()) Observable.just(
            PhotoStore(
                isLoading = false,
                file = file
            )
        )
        else {
            parcelRepository.getCapturePhotoDownloadUrl(parcelId)
                .map {
                    when (it) {
                        is Result.Success -> PhotoStore(
                            isLoading = false,
                            photoUrl = it.data
                        )
                        is Result.Error -> PhotoStore(
                            isLoading = false,
                            error = true
                        )
                        is Result.Loading -> PhotoStore()
                    }
                }
                .subscribeOn(Schedulers.io())
                .toObservable()
        }
    }

    fun signGdpr(
        tenant: TenantEntity,
        tenantSelectMode: ScanStepMode,
        parcelModels: List<CollectParcelModel>,
        gdprSignature: Bitmap,
        signature: Bitmap?,
        startTime: LocalDateTime
    ): Observable<CollectResult> {

        val param: Params = Params.create()
        // This mutates the caller's TenantEntity before the use case runs, so the flag stays true
        // even if the GDPR call fails.
        tenant.GDPRComply = true
        param.putObject("param_tenant", tenant)
        param.putObject("param_signature", gdprSignature)

        // A GDPR failure is reported and replaced by Unit, so signParcels still runs and the
        // collection is recorded anyway.
        return signGdprUseCase.execute(param).toObservable().onErrorReturn {
            reportError(it)
            Unit
        }
            .flatMap {
                signParcels(tenant, tenantSelectMode, parcelModels, signature, startTime)
            }


    }


    /**
     * Rereads each selected parcel from the database and zips the reads into one list, so every
     * parcel must load before anything is sent. Under RxJava 2, zipping an empty list fails, so
     * empty input ends in Nothing.
     */
    fun signParcels(
        tenant: TenantEntity,
        tenantSelectMode: ScanStepMode,
        parcelModels: List<CollectParcelModel>,
        signature: Bitmap?,
        startTime: LocalDateTime
    ): Observable<CollectResult> {

        val parcelsSingles = ArrayList<Single<ParcelEntity>>()

        for (parcel in parcelModels) {
            parcelsSingles.add(
                appDatabase.parcelDao().getParcel(parcel.id)
            )
        }

        return Single.zip(parcelsSingles) {
            // The zipper receives an Array<Any>; the cast restores the element type of the zipped
            // Singles.
            @Suppress("UNCHECKED_CAST")
            it.toList() as List<ParcelEntity>
        }
            .flatMap {
                // Each reloaded entity is matched to its model by id. A null collectionMode counts
                // as BARCODE_MANUAL, so a camera-selected tenant with no recorded mode ends as
                // CAMERA_MANUAL.
                it.forEach { parcel ->

                    val mode =
                        parcelModels.first { parcelModel -> parcelModel.id == parcel.id }.collectionMode
                            ?: ScanStepMode.BARCODE_MANUAL

                    parcel.collectionMode = getParcelScanMode(tenantSelectMode, mode)
                }


                val param: Params = Params.create()
                param.putObject("param_tenant", tenant)
                param.putObject("param_parcels", it)
                param.putObject("param_start_time", startTime)
                // The secure-collection flag is true exactly when no signature bitmap was given,
                // and the signature parameter is added only when one was.
                param.putObject("param_secure_collection", signature == null)
                if (signature != null) param.putObject("param_signature", signature)

                // The use case's value is discarded and mapped to Signed. The subscribeOn at the
                // end moves the whole chain, DAO reads included, onto the io scheduler.
                sendCollectedNotificationsUseCase.execute(param)
            }
            .toObservable()
            .map<CollectResult> { CollectResult.Signed }
            .onErrorReturn {
                reportError(it)
                CollectResult.Nothing
            }
            .subscribeOn(Schedulers.io())

    }

    /**
     * Combines the tenant step mode and the barcode step mode into one LogMode. Any pair outside
     * the four listed, such as TENANT_MANUAL with a non-barcode mode, falls back to CAMERA_MANUAL.
     */
    private fun getParcelScanMode(
        tenantStepMode: ScanStepMode,
        barcodeStep: ScanStepMode
    ): LogMode {
        return when {
            (tenantStepMode == ScanStepMode.TENANT_CAMERA && barcodeStep == ScanStepMode.BARCODE_MANUAL) -> LogMode.CAMERA_MANUAL
            (tenantStepMode == ScanStepMode.TENANT_CAMERA && barcodeStep == ScanStepMode.BARCODE_CAMERA) -> LogMode.CAMERA_CAMERA
            (tenantStepMode == ScanStepMode.TENANT_MANUAL && barcodeStep == ScanStepMode.BARCODE_MANUAL) -> LogMode.MANUAL_MANUAL
            (tenantStepMode == ScanStepMode.TENANT_MANUAL && barcodeStep == ScanStepMode.BARCODE_CAMERA) -> LogMode.MANUAL_CAMERA
            else -> LogMode.CAMERA_MANUAL
        }
    }

    fun deleteTenant(tenantId: String): Observable<CollectResult> {
        // The delete result is mapped to TenantDeleted; any error is reported and becomes Nothing.
        return tenantRepository.syncDeleteTenant(tenantId)
            .toObservable()
            .map<CollectResult> { CollectResult.TenantDeleted }
            .onErrorReturn {
                reportError(it)
                CollectResult.Nothing
            }
    }

}
