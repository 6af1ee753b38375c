/*
 * Backs the recipient-collection screen with Rx streams of CollectRecipientResult: it loads setup
 * data, resolves a tenant either by manual choice or by scanned QR code, and carries out
 * collecting or moving that tenant's held parcels. Tenant resolution reads the tenant, its held
 * parcels and the tag, site, location and drop-off lookup tables from the local database, then
 * joins them in memory into ParcelSelectionItem rows. Collection uploads the signature, reloads
 * the parcel entities, stamps collection mode and notes on them, and passes them to the
 * collected-notification use case under one generated session id. Failed lookup queries become
 * empty lists, while failures of the main query or action become error results after being sent to
 * reportError.
 */
package galvito.android.modules.collection.recipient.domain

import android.graphics.Bitmap

import androidx.room.EmptyResultSetException

import com.galvito.core.domain.usecase.Params
import com.galvito.database.database.AppDatabase
import com.galvito.database.entities.parcel.LogMode
import com.galvito.database.entities.sync.ImageType
import com.galvito.database.entities.tenant.TenantEntity
import com.galvito.feature_flags.flags.FeatureFlags
import com.galvito.reporting.crash.reportError
import com.galvito.security.store.PersistentStore
import com.galvito.sync.date.DateUtils

import galvito.android.data.repositories.ParcelRepository
import galvito.android.data.repositories.TenantRepository
import galvito.android.domain.interactor.notify.SendCollectedNotificationsUseCase
import galvito.android.domain.interactor.notify.SendMovedNotificationsUseCase
import galvito.android.domain.interactor.parcels.UploadCollectionSignatureUseCase
import galvito.android.domain.interactor.parcels.UploadCollectionSignatureUseCaseParams
import galvito.android.domain.model.mapper.TenantMinMapper
import galvito.android.modules.collection.recipient.mvi.CollectRecipientResult
import galvito.android.modules.handoff.model.search.TenantSearchModel
import galvito.android.modules.history.mvi.offline.Barcodes
import galvito.android.modules.parcels.model.ParcelSelectionItem
import galvito.android.modules.parcels.model.mapper.ParcelTagEntityMapper
import galvito.android.modules.scan.model.ScanStepMode

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

import java.time.Instant
import java.util.UUID

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

/**
 * Holds no mutable state of its own, so its methods can be called in any order. Each method
 * returns a stream built from the injected repositories, database DAOs, feature flags, persistent
 * store and use cases.
 */
class RecipientCollectionInteractor @Inject constructor(
    private val parcelRepository: ParcelRepository,
    private val tenantRepository: TenantRepository,
    private val sendCollectedNotificationsUseCase: SendCollectedNotificationsUseCase,
    private val appDatabase: AppDatabase,
    private val featureFlags: FeatureFlags,
    private val persistentStore: PersistentStore,
    private val sendMovedNotificationsUseCase: SendMovedNotificationsUseCase,
    private val uploadCollectionSignatureUseCase: UploadCollectionSignatureUseCase,
) {

    /**
     * The only Flow-based method here; it passes the query straight to the repository's
     * open-parcels search, so the matching rules live there.
     */
    fun searchTenant(query: String): Flow<List<TenantSearchModel>> =
        tenantRepository.getTenantOpenParcels(query)

    /**
     * Loads all parcel tags, treating a failed tag query as no tags, then the sites for the
     * development id held in the persistent store, and combines both with the multimailroom flag
     * into one Setup result. A failure of the site query is not caught here and reaches the
     * subscriber as an error.
     */
    fun setup(): Observable<CollectRecipientResult> =
        appDatabase.parcelTagDao().getTags()
            .onErrorReturn { listOf() }
            .flatMap { tags ->
                appDatabase.siteDao().rxGetSites(persistentStore.developmentId)
                    .map<CollectRecipientResult> { sites ->
                        CollectRecipientResult.Setup(
                            sites = sites,
                            tags = tags,
                            isMultimailroomEnabled = featureFlags.multimailroomEnabled
                        )
                    }
            }
            .toObservable()

    /**
     * Resolves a tenant chosen by hand. The tenant row and its held parcels must load; then tags,
     * all sites, locations and drop-off locations are fetched in turn. Each of these falls back to
     * an empty list on error, so a failed lookup only blanks the matching names. The result is
     * marked TENANT_MANUAL with secure = false.
     */
    fun getTenant(tenantId: String): Observable<CollectRecipientResult> =
        tenantRepository.getTenantLocal(tenantId)
            .toObservable()
            .flatMap { tenant ->
                parcelRepository.getHeldParcelsFromTenant(tenant.id)
                    .toObservable()
                    .flatMap { parcels ->
                        appDatabase.parcelTagDao().getTags()
                            .onErrorReturn { listOf() }
                            .toObservable()
                            .flatMap { tags ->
                                appDatabase.siteDao().rxGetSites()
                                    .onErrorReturn { listOf() }
                                    .toObservable()
                                    .flatMap { sites ->
                                        appDatabase.locationDao().getLocations()
                                            .onErrorReturn { listOf() }
                                            .toObservable()
                                            .flatMap { locations ->
                                                appDatabase.dropoffLocationDao().getLocations()
                                                    .onErrorReturn { listOf() }
                                                    .toObservable()
                                                    .map<CollectRecipientResult> { dropoffLocations ->
                                                        CollectRecipientResult.SetTenant(
                                                            tenantSelectMode = ScanStepMode.TENANT_MANUAL,
                                                            tenant = tenant,
                                                            parcels = parcels.map { parcel ->
                                                                val parcelTags =
                                                                    if (parcel.tags != null) {
                                                                        // Keeps only loaded tags whose id the parcel lists.
                                                                        // For example, parcel tags [3, 7] checked against
                                                                        // loaded tags with ids 1 and 3 give just tag 3,
                                                                        // because an id with no loaded tag is dropped.
                                                                        tags.filter {
                                                                            parcel.tags?.contains(it.id) == true
                                                                        }
                                                                    } else {
                                                                        // A parcel with no tag list gets an empty list
                                                                        // rather than null.
                                                                        listOf()
                                                                    }
                                                                // Each held parcel becomes one selection row, with
                                                                // site, mailroom location and drop-off ids swapped
                                                                // for their names; the name is null when no loaded
                                                                // entry matches. Here the drop-off name falls back
                                                                // to the parcel's stored dropoffLocationName both
                                                                // when it has no drop-off id and when the id matches
                                                                // nothing loaded. isDispatched is true whenever a
                                                                // sender is set. lastUpdated takes the first
                                                                // non-null of pickedUp, loggedIn and recordModified,
                                                                // so a picked-up parcel shows its pick-up time.
                                                                ParcelSelectionItem(
                                                                    id = parcel.id,
                                                                    tenantId = parcel.tenantId,
                                                                    sessionId = parcel.sessionID,
                                                                    loggedIn = parcel.loggedIn,
                                                                    loggedInOnTime = parcel.loggedIn?.let {
                                                                        // The display string is built only when loggedIn is
                                                                        // set; otherwise loggedInOnTime stays null.
                                                                        DateUtils.dateToDisplayDateMinutes(
                                                                            it
                                                                        )
                                                                    },
                                                                    previousSite = sites.firstOrNull { it.id == parcel.previousDevelopmentId }?.name,
                                                                    po = parcel.po,
                                                                    quantity = parcel.quantity,
                                                                    boxCount = parcel.boxCount,
                                                                    courier = parcel.courier,
                                                                    location = locations.find { it.id == parcel.mailroomLocation }?.name,
                                                                    dropoffLocationId = parcel.dropoffLocation,
                                                                    dropoffLocation = parcel.dropoffLocation?.let { dropoffLocationId ->
                                                                        dropoffLocations.firstOrNull { it.id == dropoffLocationId }?.name
                                                                            ?: parcel.dropoffLocationName
                                                                    } ?: parcel.dropoffLocationName,
                                                                    externalSenderId = parcel.externalSenderId,
                                                                    barcodes = Barcodes(
                                                                        barcodeOne = parcel.data,
                                                                        barcodeTwo = parcel.data2,
                                                                        barcodeThree = parcel.data3
                                                                    ),
                                                                    tags = parcelTags.map {
                                                                        // Converts each matched tag entity to the model the
                                                                        // selection row carries.
                                                                        ParcelTagEntityMapper.mapToTarget(
                                                                            it
                                                                        )
                                                                    },
                                                                    size = parcel.size,
                                                                    trackingNumber = parcel.trackingNumber,
                                                                    isDispatched = parcel.sender != null,
                                                                    handler = parcel.handler,
                                                                    lastUpdated = (parcel.pickedUp
                                                                        ?: parcel.loggedIn
                                                                        ?: parcel.recordModified)
                                                                )
                                                            }.toCollection(ArrayList()),
                                                            secure = false
                                                        )
                                                    }
                                            }
                                    }
                            }
                    }
            }
            .onErrorReturn {
                // Lookup queries already recover with empty lists, so errors reaching this point
                // come from the tenant or parcel query or from building the rows. Each is reported
                // before GenericError is emitted.
                reportError(it)
                CollectRecipientResult.GenericError
            }

    /**
     * Resolves a tenant from a scanned QR code, which serves as the key for both the held-parcel
     * query and the local tenant lookup, with parcels queried first. The same joins as in
     * getTenant follow, but the result is marked TENANT_CAMERA with secure = true. A drop-off id
     * with no loaded match leaves the drop-off name null, with no fallback to the stored name.
     */
    fun getTenantBySession(qrCode: String): Observable<CollectRecipientResult> =
        parcelRepository.getHeldParcelsFromTenant(qrCode)
            .toObservable()
            .flatMap { parcels ->
                tenantRepository.getTenantLocal(qrCode)
                    .toObservable()
                    .flatMap { tenant ->
                        appDatabase.parcelTagDao().getTags()
                            .onErrorReturn {
                                // Unlike the other lookups, a failed tag query is reported before
                                // it becomes an empty tag list.
                                reportError(it)
                                listOf()
                            }
                            .toObservable()
                            .flatMap { tags ->
                                appDatabase.siteDao().rxGetSites()
                                    .onErrorReturn { listOf() }
                                    .toObservable()
                                    .flatMap { sites ->
                                        appDatabase.locationDao().getLocations()
                                            .onErrorReturn { listOf() }
                                            .toObservable()
                                            .flatMap { locations ->
                                                appDatabase.dropoffLocationDao().getLocations()
                                                    .onErrorReturn { listOf() }
                                                    .toObservable()
                                                    .map<CollectRecipientResult> { dropoffLocations ->
                                                        CollectRecipientResult.SetTenant(
                                                            tenantSelectMode = ScanStepMode.TENANT_CAMERA,
                                                            tenant = tenant,
                                                            parcels = parcels.map { parcel ->
                                                                val parcelTags =
                                                                    if (parcel.tags != null) {
                                                                        // Same tag join as in getTenant: only loaded tags
                                                                        // listed on the parcel are kept.
                                                                        tags.filter {
                                                                            parcel.tags?.contains(it.id) == true
                                                                        }
                                                                    } else {
                                                                        listOf()
                                                                    }
                                                                // Rows are built as in getTenant except for drop-off
                                                                // naming, which here comes only from a matching
                                                                // loaded drop-off location.
                                                                ParcelSelectionItem(
                                                                    id = parcel.id,
                                                                    tenantId = parcel.tenantId,
                                                                    sessionId = parcel.sessionID,
                                                                    loggedIn = parcel.loggedIn,
                                                                    loggedInOnTime = parcel.loggedIn?.let {
                                                                        DateUtils.dateToDisplayDateMinutes(
                                                                            it
                                                                        )
                                                                    },
                                                                    previousSite = sites.firstOrNull { it.id == parcel.previousDevelopmentId }?.name,
                                                                    po = parcel.po,
                                                                    quantity = parcel.quantity,
                                                                    boxCount = parcel.boxCount,
                                                                    courier = parcel.courier,
                                                                    location = locations.firstOrNull { it.id == parcel.mailroomLocation }?.name,
                                                                    dropoffLocationId = parcel.dropoffLocation,
                                                                    dropoffLocation = parcel.dropoffLocation?.let { dropoffLocationId ->
                                                                        dropoffLocations.firstOrNull { it.id == dropoffLocationId }?.name
                                                                    },
                                                                    externalSenderId = parcel.externalSenderId,
                                                                    barcodes = Barcodes(
                                                                        parcel.data,
                                                                        parcel.data2,
                                                                        parcel.data3
                                                                    ),
                                                                    tags = parcelTags.map {
                                                                        ParcelTagEntityMapper.mapToTarget(
                                                                            it
                                                                        )
                                                                    },
                                                                    size = parcel.size,
                                                                    trackingNumber = parcel.trackingNumber,
                                                                    isDispatched = parcel.sender != null,
                                                                    handler = parcel.handler,
                                                                    lastUpdated = (parcel.pickedUp
                                                                        ?: parcel.loggedIn
                                                                        ?: parcel.recordModified)
                                                                )
                                                            }.toCollection(ArrayList()),
                                                            secure = true
                                                        )
                                                    }
                                            }
                                    }
                            }
                    }
            }
            .onErrorReturn {
                reportError(it)
                // Room's Rx single-row queries signal a missing row with EmptyResultSetException.
                // A code for which such a lookup, such as the tenant query, finds nothing is
                // therefore shown as UnrecognisedQR, and any other error becomes GenericError.
                if (it is EmptyResultSetException) {
                    CollectRecipientResult.UnrecognisedQR
                } else {
                    CollectRecipientResult.GenericError
                }
            }

    /**
     * Records a collection. The signature is uploaded first under a freshly generated session id;
     * then the selected parcels are reloaded, stamped with collection mode and notes, and passed
     * with the same session id to the collected-notification use case. The stream starts with
     * Loading and emits Signed on success or a reported SignError on any failure, with the work
     * subscribed on the IO scheduler.
     */
    fun signParcels(
        tenant: TenantEntity,
        tenantSelectMode: ScanStepMode,
        parcelItems: List<ParcelSelectionItem>,
        signature: Bitmap?,
        notes: String?,
        startTime: Instant,
        sendNotifications: Boolean,
    ): Observable<CollectRecipientResult> {
        val parcelIDs = parcelItems.map { it.id }
        // One id per call links the uploaded signature image to the collection notification; a
        // second call for the same parcels gets a different session.
        val sessionId = UUID.randomUUID().toString()
        // The upload runs before anything else, so a failed upload ends the chain with SignError
        // and no parcels are loaded or notified.
        return uploadCollectionSignatureUseCase.run(
            UploadCollectionSignatureUseCaseParams(
                signature = signature,
                secureCollection = false,
                sessionId = sessionId,
                type = ImageType.SIGNATURE
            )
        ).flatMap {
            // Reloads the parcel entities by id, so the notification use case receives entities
            // rather than selection items.
            appDatabase.parcelDao().getParcels(parcelIDs)
        }.flatMap { parcels ->
            parcels.forEach { parcel ->
                val scanMode = parcelItems.first { it.id == parcel.id }.collectionMode
                    ?: ScanStepMode.BARCODE_MANUAL
                // Each parcel's item is found by id; first throws if none matches, which ends as
                // SignError. An item with no collectionMode counts as BARCODE_MANUAL, so with
                // TENANT_CAMERA the stored mode becomes CAMERA_MANUAL.
                parcel.collectionMode = getParcelScanMode(tenantSelectMode, scanMode)
                // Every collected parcel gets the same notes, possibly null; these changes are
                // made on the loaded entity objects that are then passed to the use case below.
                parcel.collectionNotes = notes
            }
            // param_secure_collection is true exactly when no signature bitmap was given, and
            // sendNotifications is passed through unchanged.
            sendCollectedNotificationsUseCase.run(
                Params.create()
                    .putObject("param_tenant", tenant)
                    .putObject("param_parcels", parcels)
                    .putString("param_session_id", sessionId)
                    .putObject("param_start_time", startTime)
                    .putBoolean("param_send_notifications", sendNotifications)
                    .putObject("param_secure_collection", signature == null)
            )
        }.toObservable()
            .map<CollectRecipientResult> { CollectRecipientResult.Signed }
            .onErrorReturn {
                // Any failure of the upload, the reload or the notification is reported and shown
                // as SignError after the initial Loading.
                reportError(it)
                CollectRecipientResult.SignError
            }
            .startWith(CollectRecipientResult.Loading)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Moves the selected parcels to another site. The parcel entities are reloaded by id and
     * passed, with the tenant, start time and site id, to the moved-notification use case. The
     * stream starts with Moving and reuses Signed and SignError for success and failure.
     */
    fun moveParcels(
        siteId: Int,
        tenant: TenantEntity,
        tenantSelectMode: ScanStepMode,
        parcelItems: List<ParcelSelectionItem>,
        startTime: Instant,
    ): Observable<CollectRecipientResult> {
        val parcelIDs = parcelItems.map { it.id }
        // subscribeOn sits before toObservable and startWith, yet it still moves the database and
        // use-case work onto the IO scheduler; Moving is emitted at subscription on the caller's
        // thread.
        return appDatabase.parcelDao().getParcels(parcelIDs)
            .flatMap { parcels ->
                sendMovedNotificationsUseCase.run(
                    Params.create()
                        .putObject("param_tenant", tenant)
                        .putObject("param_parcels", parcels)
                        .putObject("param_start_time", startTime)
                        .putInt("param_site", siteId)
                )
            }
            .map<CollectRecipientResult> { CollectRecipientResult.Signed }
            .onErrorReturn {
                // Errors from the reload or the use case are reported and mapped to SignError, the
                // same result a failed collection gives.
                reportError(it)
                CollectRecipientResult.SignError
            }
            .subscribeOn(Schedulers.io())
            .toObservable()
            .startWith(CollectRecipientResult.Moving)
    }

    /**
     * Loads the chosen site and emits it as MoveParcels; errors are not mapped to a result here
     * and reach the subscriber.
     */
    fun requestSiteToMove(siteId: Int): Observable<CollectRecipientResult> =
        appDatabase.siteDao().rxGetSite(siteId)
            .map<CollectRecipientResult> { site -> CollectRecipientResult.MoveParcels(site) }
            .toObservable()

    /**
     * Looks up the parcel's tenant in its minimal form by the row's tenantId and emits
     * OpenParcelDetails with the unchanged row and the mapped tenant; errors are not caught here.
     */
    fun openParcelDetails(
        parcel: ParcelSelectionItem,
    ): Observable<CollectRecipientResult> =
        appDatabase.tenantDao().getTenantMin(
            parcel.tenantId,
        )
            .map<CollectRecipientResult> { tenant ->
                CollectRecipientResult.OpenParcelDetails(
                    parcel = parcel,
                    tenant = TenantMinMapper.mapToTarget(tenant),
                )
            }
            .toObservable()

    /**
     * Combines how the tenant was chosen with how the barcode was taken into the stored LogMode,
     * tenant part first. For example, TENANT_MANUAL with BARCODE_CAMERA gives MANUAL_CAMERA. Any
     * pair not listed below, such as a barcode mode other than the two barcode values, falls back
     * to CAMERA_MANUAL.
     */
    private fun getParcelScanMode(
        tenantStepMode: ScanStepMode,
        barcodeStep: ScanStepMode,
    ): LogMode = when {
        tenantStepMode == ScanStepMode.TENANT_CAMERA && barcodeStep == ScanStepMode.BARCODE_MANUAL -> LogMode.CAMERA_MANUAL
        tenantStepMode == ScanStepMode.TENANT_CAMERA && barcodeStep == ScanStepMode.BARCODE_CAMERA -> LogMode.CAMERA_CAMERA
        tenantStepMode == ScanStepMode.TENANT_MANUAL && barcodeStep == ScanStepMode.BARCODE_MANUAL -> LogMode.MANUAL_MANUAL
        tenantStepMode == ScanStepMode.TENANT_MANUAL && barcodeStep == ScanStepMode.BARCODE_CAMERA -> LogMode.MANUAL_CAMERA
        else -> LogMode.CAMERA_MANUAL
    }
}
