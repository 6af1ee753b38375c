/*
 * Supports a batch parcel collection screen. It builds setup data, pages uncollected parcels under
 * recipient headers, resolves scanned barcodes to held parcels grouped by recipient, and signs for
 * or moves the chosen parcels. Most methods turn RxJava chains over DAO queries into an Observable
 * of CollectBatchResult, while getPagedParcels returns a paged Flow. Several methods report
 * failures and replace them with a fallback result, so the screen gets a value instead of an
 * error. selectAllParcels produces DetectedParcel lists, and signParcels and moveParcels group
 * such lists by tenant id before their per-tenant notification work.
 */
package galvito.android.modules.collection.batch.domain

import android.graphics.Bitmap
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.filter
import androidx.paging.insertSeparators
import androidx.paging.map
import com.galvito.core.domain.usecase.Params
import com.galvito.database.database.AppDatabase
import com.galvito.database.entities.parcel.LogMode
import com.galvito.database.entities.parcel.ParcelEntity
import com.galvito.database.entities.sync.ImageType
import com.galvito.database.entities.tenant.TenantTypeEntity
import com.galvito.feature_flags.flags.FeatureFlags
import com.galvito.reporting.crash.reportError
import com.galvito.security.store.PersistentStore
import com.galvito.sync.date.DateUtils
import galvito.android.data.repositories.ParcelRepository
import galvito.android.domain.interactor.notify.SendCollectedNotificationsUseCase
import galvito.android.domain.interactor.notify.SendMovedNotificationsUseCase
import galvito.android.domain.interactor.parcels.UploadCollectionSignatureUseCase
import galvito.android.domain.interactor.parcels.UploadCollectionSignatureUseCaseParams
import galvito.android.domain.model.mapper.TenantMinMapper
import galvito.android.domain.model.mapper.TenantTypeMapper
import galvito.android.domain.model.tenants.TenantModel
import galvito.android.modules.collection.batch.mvi.CollectBatchResult
import galvito.android.modules.collection.batch.mvi.DetectedParcel
import galvito.android.modules.collection.batch.mvi.DetectedTenantParcels
import galvito.android.modules.history.mvi.offline.Barcodes
import galvito.android.modules.parcels.model.ParcelSelectionItem
import galvito.android.modules.parcels.model.ParcelSelectionMode
import galvito.android.modules.parcels.model.RecipientSelectionItem
import galvito.android.modules.parcels.model.SelectItem
import galvito.android.modules.parcels.model.mapper.ParcelTagEntityMapper
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.time.Instant
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Holds no state of its own beyond the injected dependencies, so each call builds fresh reactive
 * chains from DAO queries.
 */
class BatchCollectionInteractor @Inject constructor(
    private val parcelRepository: ParcelRepository,
    private val sendCollectedNotificationsUseCase: SendCollectedNotificationsUseCase,
    internal val appDatabase: AppDatabase,
    private val featureFlags: FeatureFlags,
    private val persistentStore: PersistentStore,
    private val sendMovedNotificationsUseCase: SendMovedNotificationsUseCase,
    private val uploadCollectionSignatureUseCase: UploadCollectionSignatureUseCase,
) {

    /**
     * The three queries are chained with flatMap, so the held-parcel count is read first, then the
     * sites for the stored development id, then the tags. The multimailroom flag is read when the
     * tags arrive.
     */
    fun setup(): Observable<CollectBatchResult> =
        appDatabase.parcelDao().getHeldParcelsCount().flatMap { parcelCount ->
            appDatabase.siteDao().rxGetSites(persistentStore.developmentId).flatMap { siteItems ->
                appDatabase.parcelTagDao().getTags().map<CollectBatchResult> { tags ->
                    CollectBatchResult.Setup(
                        sites = siteItems,
                        tags = tags,
                        totalParcels = parcelCount,
                        isMultimailroomEnabled = featureFlags.multimailroomEnabled,
                    )
                }
            }
        }.toObservable()

    /**
     * Produces one paged list of held parcels with recipient header items inserted between them.
     * The list can be searched by query or limited to the already selected parcels, and then
     * filtered by tag.
     */
    suspend fun getPagedParcels(
        query: String,
        selectedParcels: List<DetectedParcel>,
        filterSelected: Boolean,
        tagIds: List<String>,
        mode: ParcelSelectionMode = ParcelSelectionMode.SOLID,
        scope: CoroutineScope,
    ): Flow<PagingData<SelectItem>> {

        // Tags, locations, dropoff locations and sites are loaded once per call. Every page is
        // mapped against these lists, so later changes to them only show after this method is
        // called again.
        val tags = appDatabase.parcelTagDao().tags()
        val locations = appDatabase.locationDao().locations()
        val dropoffLocations = appDatabase.dropoffLocationDao().locations()
        val sites = appDatabase.siteDao().sites()
        // Pages hold 20 items. prefetchDistance 0 loads nothing ahead of the edge the user has
        // reached, which is allowed here because placeholders are enabled.
        return Pager(
            config = PagingConfig(
                pageSize = 20,
                prefetchDistance = 0,
                enablePlaceholders = true,
            ),
            pagingSourceFactory = {
                if (!filterSelected) {
                    // Without filterSelected the source is searched by query. Otherwise it is
                    // built from the selected parcel ids only, and query is not used.
                    parcelRepository.getUncollectedParcels(query)
                } else {
                    parcelRepository.getUncollectedParcels(selectedParcels.map { it.parcelId })
                }
            },
        ).flow.map { pagingData ->
            pagingData.filter { parcel ->
                when {
                    // An empty tagIds keeps every parcel. Otherwise a parcel needs at least one of
                    // the ids, and parcels with null tags are dropped. For example, tagIds [a]
                    // keeps tags [b, a] and drops tags [b].
                    tagIds.isEmpty() -> true
                    else -> parcel.tags?.any { tagIds.contains(it) } == true
                }
            }.map { parcel ->
                val parcelTags = if (parcel.tags != null && tags.isNotEmpty()) {
                    // Keeps the loaded tag entities whose id appears in this parcel's tag id list.
                    tags.filter { parcel.tags?.contains(it.id) == true }
                } else emptyList()

                val loggedInDisplay = parcel.loggedIn?.let { DateUtils.dateToDisplayDateMinutes(it) }
                // The previous site name comes from matching previousDevelopmentId against the
                // loaded sites, and is null when none matches.
                val siteName = sites.firstOrNull { it.id == parcel.previousDevelopmentId }?.name

                val locationName =
                    locations.firstOrNull { it.id == parcel.mailroomLocation }?.name

                // Prefers the name from the dropoff location table. It falls back to the name
                // stored on the parcel both when the parcel has no dropoff id and when the id
                // matches no row.
                val dropoffName = parcel.dropoffLocation?.let { id ->
                    dropoffLocations.firstOrNull { it.id == id }?.name ?: parcel.dropoffLocationName
                } ?: parcel.dropoffLocationName

                // Selection is found by a linear scan of selectedParcels for each mapped parcel.
                val isSelected = selectedParcels.any { it.parcelId == parcel.id }
                // lastUpdated takes pickedUp first, then loggedIn, then recordModified, whichever
                // is the first non-null.
                val sortTime = parcel.pickedUp ?: parcel.loggedIn ?: parcel.recordModified
                // In the selected-only view (filterSelected true) items are marked not selectable,
                // while selected is still computed from the ids.
                ParcelSelectionItem(
                    id = parcel.id,
                    tenantId = parcel.tenantId,
                    sessionId = parcel.sessionID,
                    loggedIn = parcel.loggedIn,
                    loggedInOnTime = loggedInDisplay,
                    po = parcel.po,
                    quantity = parcel.quantity,
                    boxCount = parcel.boxCount,
                    previousSite = siteName,
                    courier = parcel.courier,
                    location = locationName,
                    dropoffLocationId = parcel.dropoffLocation,
                    dropoffLocation = dropoffName,
                    externalSenderId = parcel.externalSenderId,
                    barcodes = Barcodes(
                        barcodeOne = parcel.data,
                        barcodeTwo = parcel.data2,
                        barcodeThree = parcel.data3
                    ),
                    tags = parcelTags.map { ParcelTagEntityMapper.mapToTarget(it) },
                    size = parcel.size,
                    trackingNumber = parcel.trackingNumber,
                    isDispatched = parcel.sender != null,
                    handler = parcel.handler,
                    selected = isSelected,
                    isSelectable = !filterSelected,
                    mode = mode,
                    lastUpdated = sortTime,

                    )
            }.insertSeparators<ParcelSelectionItem, SelectItem> { before, after ->
                // A recipient header goes before the first parcel of each tenant
                when {
                    // At the start of the list (no item before) a header is placed for the first
                    // parcel's tenant.
                    before == null && after is ParcelSelectionItem -> after.tenantId
                    // Between two parcels a header appears only when tenantId changes. Parcels A1,
                    // A2, B1 give headers before A1 and before B1, and a tenant whose parcels are
                    // not next to each other gets a header for each run.
                    before != null && after != null && before is ParcelSelectionItem && after is ParcelSelectionItem -> {
                        if (before.tenantId != after.tenantId) {
                            after.tenantId
                        } else {
                            null
                        }
                    }

                    else -> null
                }?.let { tenantId ->
                    val tenant = appDatabase.tenantDao().tenant(tenantId)
                    // A tenant missing from the database still gets a header, with empty id, name
                    // and room, null address fields and the RESIDENT type.
                    RecipientSelectionItem(
                        id = tenant?.id ?: "",
                        name = tenant?.let { "${it.firstName} ${it.lastName}" } ?: "",
                        alias = tenant?.alias,
                        room = tenant?.room ?: "",
                        type = TenantTypeMapper.mapToTarget(
                            tenant?.type ?: TenantTypeEntity.RESIDENT
                        ),
                        addressLine1 = tenant?.addressLine1,
                        addressLine2 = tenant?.addressLine2,
                        postcode = tenant?.postcode,
                        city = tenant?.city,
                        country = tenant?.country,
                    )
                }
            }
        }.cachedIn(scope)
    }

    /**
     * Runs one held-parcel lookup per scanned barcode. A failing lookup becomes an empty list, so
     * one bad barcode does not fail the whole zip.
     */
    fun processScannedParcel(barcodes: List<String>): Observable<CollectBatchResult> {
        return Single.zip(barcodes.map { barcode ->
            appDatabase.parcelDao().getHeldParcelsByBarcode(barcode)
                .onErrorReturn { emptyList() }
        }) { parcels ->
            parcels
        }.flatMap { parcels ->
            val parcelsWithData = parcels.map { it as List<ParcelEntity> }.filter { it.isNotEmpty() }

            // Merges all matches, removes parcels found through more than one barcode, then groups
            // them by tenant. Barcodes X and Y both matching p1 of t1, with Y also matching p2 of
            // t2, give {t1: [p1], t2: [p2]}.
            val parcelsByRecipient = parcelsWithData.flatten().distinctBy { it.id }.groupBy { it.tenantId }

            when {
                // When no barcode matched any held parcel, the result is ParcelNotRecognised
                // without any tenant lookup.
                parcelsByRecipient.isNotEmpty() -> {
                    // Loads the minimal tenant for each group. The mapped models are then matched
                    // back to their parcels by tenant id.
                    Single.zip(parcelsByRecipient.entries.map {
                        appDatabase.tenantDao().getTenantMin(it.key).map { TenantMinMapper.mapToTarget(it) }
                    }) { tenantsWithData ->
                        val detectedTenantParcels = tenantsWithData.map {
                            // The map lookup with !! throws if a mapped tenant id differs from its
                            // grouping key. onErrorReturn then turns that into
                            // ParcelNotRecognised.
                            val tenant = it as TenantModel
                            DetectedTenantParcels(
                                tenant = tenant,
                                parcels = parcelsByRecipient[tenant.id]!!
                            )
                        }

                        CollectBatchResult.ParcelDetected(
                            tenantParcels = detectedTenantParcels,
                            barcodes = barcodes,
                        )
                    }
                }

                else -> Single.just(CollectBatchResult.ParcelNotRecognised)
            }
        }.onErrorReturn {
            // Any error in the chain, including tenant lookups, is reported and replaced with
            // ParcelNotRecognised, so the stream never ends with an error.
            reportError(it)
            CollectBatchResult.ParcelNotRecognised
        }.toObservable()
    }


    /**
     * Repeats the barcode lookup of processScannedParcel, but keeps only the parcels that belong
     * to the recipient the user picked.
     */
    fun processSelectedRecipient(
        recipientId: String,
        barcodes: List<String>,
    ): Observable<CollectBatchResult> {
        return Single.zip(
            barcodes.map { barcode ->
                appDatabase.parcelDao().getHeldParcelsByBarcode(barcode)
                    .onErrorReturn { emptyList() }
            }
        ) { it }
            .flatMap { parcels ->
                val scannedParcelsByRecipient =
                    parcels.map { it as List<ParcelEntity> }.filter { it.isNotEmpty() }.flatten()
                        .groupBy { it.tenantId }

                // The !! throws when none of the scanned parcels belongs to recipientId. That case
                // reaches the caller as ParcelNotRecognised through onErrorReturn, because groups
                // built from non-empty lists are never empty.
                val parcelsForTenant = scannedParcelsByRecipient[recipientId]!!

                when {
                    parcelsForTenant.isNotEmpty() -> appDatabase.tenantDao().getTenantMin(recipientId)
                        .map { TenantMinMapper.mapToTarget(it) }
                        .map { tenant ->
                            CollectBatchResult.ParcelDetected(
                                tenantParcels = listOf(
                                    DetectedTenantParcels(
                                        tenant,
                                        parcels = parcelsForTenant
                                    )
                                ),
                                barcodes = barcodes
                            )
                        }

                    else -> Single.just(CollectBatchResult.ParcelNotRecognised)
                }
            }.onErrorReturn {
                reportError(it)
                CollectBatchResult.ParcelNotRecognised
            }.toObservable()
    }


    /**
     * Finds the tenant of an open parcel so the selection can carry its recipient. Any failure is
     * reported and becomes Nothing.
     */
    fun selectParcel(parcelId: String): Observable<CollectBatchResult> {
        return appDatabase.tenantDao().getTenantFromOpenParcel(parcelId).map<CollectBatchResult> {
            CollectBatchResult.SelectedParcel(parcelId, TenantMinMapper.mapToTarget(it))
        }.toObservable().onErrorReturn {
            reportError(it)
            CollectBatchResult.Nothing
        }
    }


    /**
     * Toggles select-all. When everything is already selected it emits DeselectedAll without
     * touching the database.
     */
    fun selectAllParcels(
        allSelected: Boolean,
        query: String,
        tagIds: List<String>,
    ): Observable<CollectBatchResult> {
        return if (allSelected) {
            Observable.just(CollectBatchResult.DeselectedAll)
        } else {
            // The held parcels matching query are loaded here and, when tags are given, narrowed
            // with the same any-tag rule as the paged list.
            var heldParcels = appDatabase.parcelDao().getHeldParcels(query)
            if (tagIds.isNotEmpty()) {
                heldParcels = heldParcels.map { pendingParcels ->
                    pendingParcels.filter { item ->
                        item.tags?.any { tagId ->
                            tagIds.contains(tagId)
                        } == true
                    }
                }
            }

            heldParcels.flatMap { parcelsList ->
                val tenantIds = parcelsList.distinctBy { it.tenantId }.map { it.tenantId }

                // Tenants are fetched once per distinct tenant id. Every held parcel becomes a
                // DetectedParcel with manual set to true, since the selection did not come from a
                // scan.
                appDatabase.tenantDao().getTenantsMin(tenantIds).map<CollectBatchResult> { tenants ->
                    val recipients = tenants.map { TenantMinMapper.mapToTarget(it) }

                    val parcels = parcelsList.map {
                        DetectedParcel(
                            parcelId = it.id,
                            tenantId = it.tenantId,
                            manual = true,
                        )
                    }

                    CollectBatchResult.SelectedAll(
                        parcels = parcels,
                        recipients = recipients,
                    )
                }
            }.toObservable().onErrorReturn {
                reportError(it)
                CollectBatchResult.Nothing
            }
        }
    }


    /**
     * Records a batch collection. It uploads the signature, then runs one collected-notification
     * call per tenant, and emits Loading before the final Signed or SignError.
     */
    fun signParcels(
        detectedParcels: List<DetectedParcel>,
        signature: Bitmap?,
        notes: String?,
        startTime: Instant,
        sendNotifications: Boolean,
    ): Observable<CollectBatchResult> {
        val parcelsByTenantId = detectedParcels.groupBy { it.tenantId }

        // One random session id is shared by the signature upload and every tenant's notification
        // call, which ties them to the same collection session.
        val sessionId = UUID.randomUUID().toString()

        // These per-tenant Singles are only built here. They are lazy and start when they are
        // zipped after the signature upload succeeds.
        val notifications = parcelsByTenantId.map { entry ->
            appDatabase.tenantDao().getTenant(entry.key).flatMap { tenant ->
                Single.zip(
                    entry.value.map { detectedParcel ->
                        appDatabase.parcelDao().getParcel(detectedParcel.parcelId)
                    }
                ) { parcels -> parcels.map { it as ParcelEntity } }.flatMap { parcels ->
                    parcels.forEach {
                        // Looks up the DetectedParcel that asked for this entity so its manual
                        // flag can decide the collection mode.
                        val parcel =
                            entry.value.first { parcel -> parcel.parcelId == it.id }
                        // Collection mode and notes are set on the loaded entities before they are
                        // passed to the notification use case.
                        it.collectionMode = getParcelScanMode(parcel.manual)
                        it.collectionNotes = notes
                    }

                    // The use case receives the tenant, its parcels, the shared session id, the
                    // notify flag, the start time and a non-secure collection flag under string
                    // keys.
                    sendCollectedNotificationsUseCase.run(
                        Params.create(
                        ).putObject("param_tenant", tenant).putObject("param_parcels", parcels)
                            .putObject("param_session_id", sessionId)
                            .putBoolean("param_send_notifications", sendNotifications)
                            .putObject("param_start_time", startTime)
                            .putObject("param_secure_collection", false)
                    )
                }
            }
        }

        // The signature upload runs first. Only when it succeeds are all tenant notification
        // Singles zipped, and their results are ignored apart from completion.
        return uploadCollectionSignatureUseCase.run(
            UploadCollectionSignatureUseCaseParams(
                signature = signature,
                secureCollection = false,
                sessionId = sessionId,
                type = ImageType.SIGNATURE,
            )
        ).flatMap {
            // Once every tenant call succeeds, the parcel statistics store is cleared and Signed
            // is emitted.
            Single.zip<Any, CollectBatchResult>(notifications) {
                parcelRepository.clearParcelStatisticStore()
                CollectBatchResult.Signed
            }
        }.toObservable().onErrorReturn {
            // The statistics store is cleared on failure as well, after any partial success,
            // before the error is reported and SignError emitted.
            parcelRepository.clearParcelStatisticStore()
            reportError(it)
            CollectBatchResult.SignError
        }.startWith(CollectBatchResult.Loading)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Moves parcels to another site using the same per-tenant loading as signParcels, but without
     * a signature, notes or session id. It emits Moving first and reuses Signed and SignError as
     * outcomes.
     */
    fun moveParcels(
        siteId: Int,
        detectedParcels: List<DetectedParcel>,
        startTime: Instant,
    ): Observable<CollectBatchResult> {
        val parcelsByTenantId = detectedParcels.groupBy { it.tenantId }

        return Single.zip<Any, CollectBatchResult>(
            parcelsByTenantId.map { entry ->
                appDatabase.tenantDao().getTenant(entry.key).flatMap { tenant ->
                    Single.zip(
                        entry.value.map { detectedParcel ->
                            appDatabase.parcelDao().getParcel(detectedParcel.parcelId)
                        }
                    ) { parcels -> parcels.map { it as ParcelEntity } }.flatMap { parcels ->
                        sendMovedNotificationsUseCase.run(
                            Params.create().putObject("param_tenant", tenant)
                                .putObject("param_parcels", parcels)
                                .putObject("param_start_time", startTime)
                                .putInt("param_site", siteId)
                        )
                    }
                }
            }
        ) {
            // Runs only after every tenant's moved-notification call has succeeded.
            parcelRepository.clearParcelStatisticStore()
            CollectBatchResult.Signed
        }.toObservable().onErrorReturn {
            parcelRepository.clearParcelStatisticStore()
            reportError(it)
            CollectBatchResult.SignError
        }.subscribeOn(Schedulers.io())
            .startWith(CollectBatchResult.Moving)
    }

    /**
     * Loads the chosen site and wraps it in MoveParcels. It has no error fallback, so DAO errors
     * reach the subscriber.
     */
    fun requestSiteToMove(
        siteId: Int,
    ): Observable<CollectBatchResult> {
        return appDatabase.siteDao().rxGetSite(siteId).map<CollectBatchResult> {
            CollectBatchResult.MoveParcels(
                site = it
            )
        }.toObservable()
    }

    /**
     * Pairs a list item with its minimal tenant for the details screen. Errors are passed to the
     * subscriber unchanged.
     */
    fun openParcelDetails(parcel: ParcelSelectionItem): Observable<CollectBatchResult> {
        return appDatabase.tenantDao().getTenantMin(parcel.tenantId).map<CollectBatchResult> {
            CollectBatchResult.OpenParcelDetails(
                parcel = parcel,
                tenant = TenantMinMapper.mapToTarget(it),
            )
        }.toObservable()
    }

    /**
     * Manually selected parcels are recorded as MANUAL_MANUAL and scanned ones as MANUAL_CAMERA.
     */
    private fun getParcelScanMode(isManual: Boolean) = if (isManual) LogMode.MANUAL_MANUAL else LogMode.MANUAL_CAMERA

}
