/*
 * Drives the parcel handoff flow. Each public method turns a scan or user choice into an RxJava
 * stream of HandoffResult values, usually starting with Loading and running on the io scheduler.
 * Internal-parcel paging and image loading use coroutines and Flow instead. OCR lines are matched
 * against sanitised tenant records, and barcodes are parsed into tracking numbers. The result then
 * goes through a duplication check (API first, local lookups after) or through server-side
 * identifier generation. Mutable caches are shared across calls: the tenant list and its sanitised
 * models, the parcel ids whose images were requested, and a StateFlow snapshot of the image cache.
 * Feature flags choose branches throughout.
 */
package galvito.android.modules.handoff.domain

import android.graphics.Bitmap
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.galvito.analytics.AnalyticsService
import com.galvito.api.dto.parcels.configuration.ParcelDuplicationCheckPayloadDto
import com.galvito.api.service.GalvitoApiService
import com.galvito.core.domain.usecase.Params
import com.galvito.database.database.AppDatabase
import com.galvito.database.entities.account.SiteEntity
import com.galvito.database.entities.parcel.ParcelActionEntity
import com.galvito.database.entities.parcel.ParcelLocationEntity
import com.galvito.database.entities.parcel.ParcelNotificationEntity
import com.galvito.database.entities.parcel.ParcelNotificationTypeEntity
import com.galvito.database.entities.parcel.ParcelOperationEntity
import com.galvito.database.entities.parcel.ParcelTagEntity
import com.galvito.database.entities.tenant.DropoffLocationEntity
import com.galvito.feature_flags.flags.FeatureFlags
import com.galvito.recognition.couriers.CourierRecognition
import com.galvito.recognition.couriers.couriersLocal
import com.galvito.recognition.matcher.RecipientMatcher
import com.galvito.recognition.matcher.SanitisedRecognitionModel
import com.galvito.recognition.matcher.Sanitiser
import com.galvito.reporting.crash.reportError
import com.galvito.security.store.PersistentStore
import com.galvito.store.preference.SharedPreferencesHelper
import com.galvito.sync.date.DateUtils
import com.galvito.tracking.TrackingService
import com.skydoves.sandwich.getOrThrow
import galvito.android.data.repositories.ParcelRepository
import galvito.android.data.repositories.TenantRepository
import galvito.android.domain.interactor.notify.SendArrivedNotificationsUseCase
import galvito.android.domain.model.NotifyItem
import galvito.android.domain.model.mapper.TenantMinMapper
import galvito.android.domain.model.parcels.CourierModel
import galvito.android.domain.model.tenants.TenantModel
import galvito.android.modules.handoff.model.HandoffParcelSelectionItem
import galvito.android.modules.handoff.model.HandoffSelectItem
import galvito.android.modules.handoff.model.search.TenantSearchModel
import galvito.android.modules.handoff.mvi.HandoffMode
import galvito.android.modules.handoff.mvi.HandoffResult
import galvito.android.modules.handoff.mvi.HandoffViewState
import galvito.android.modules.image.ImageDelegate
import galvito.android.modules.scan.model.ScanStepMode
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.net.HttpURLConnection
import java.net.UnknownHostException
import java.security.SecureRandom
import java.util.UUID
import java.util.regex.Pattern
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.newSingleThreadContext
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.rxSingle
import retrofit2.HttpException
import timber.log.Timber

/**
 * Holds caches that persist for the life of the instance. Callers share the same cached tenant
 * list and image bookkeeping across every flow started from it.
 */
class HandoffInteractor @Inject constructor(
    private val client: GalvitoApiService,
    private val logUseCase: SendArrivedNotificationsUseCase,
    internal val appDatabase: AppDatabase,
    private val recipientMatcher: RecipientMatcher,
    private val sanitiser: Sanitiser,
    private val courierRecognition: CourierRecognition,
    private val trackingService: TrackingService,
    private val tenantRepository: TenantRepository,
    private val parcelRepository: ParcelRepository,
    private val sharedPref: SharedPreferencesHelper,
    private val featureFlags: FeatureFlags,
    private val persistentStore: PersistentStore,
    private val imageDelegate: ImageDelegate,
    private val analyticsService: AnalyticsService,
) {
    /**
     * These are the event and attribute keys sent to analyticsService when checkBarcodeDuplication
     * finds a duplicate.
     */
    companion object {
        /**
         * Both the remote and the local duplication paths report under this one event name.
         * ATTRIBUTE_DUPLICATION_REMOTE tells the two apart.
         */
        const val EVENT_DUPLICATION = "EVENT_DUPLICATION"
        const val ATTRIBUTE_DUPLICATION_REMOTE = "ATTRIBUTE_DUPLICATION_REMOTE"
        const val ATTRIBUTE_DUPLICATION_DATA = "ATTRIBUTE_DUPLICATION_DATA"
    }
    /**
     * This is a memoised result of sanitising every recipient. It is null until first built, and
     * getRecipients clears it whenever the recipient list is refetched, so it always matches the
     * cached recipients.
     */
    private var sanitisedRecognitionModels: List<SanitisedRecognitionModel>? = null
    /**
     * This is the cached tenant list. getRecipients reuses it only while its size equals the
     * tenant count in the database.
     */
    private var recipients: List<TenantModel>? = null
    /**
     * LITERAL makes the separator match as a plain character, never as a regex. processBarcodes
     * uses it to split a barcode into its fields.
     */
    private val separators = Pattern.compile("\u001D", Pattern.LITERAL)

    // We use a single threaded dispatcher. That way, we can execute several coroutines in the same thread, concurrently.
    internal val dispatcher = newSingleThreadContext("HandoffContext")
    /**
     * Starts as a snapshot of the image cache at construction. fetchParcelImage replaces the value
     * after each fetch, so collectors see a new map whenever captures arrive.
     */
    internal val imageFlow = MutableStateFlow(imageDelegate.cache.asMap())

    /**
     * The auto-incrementer flag wins over the stored preference. Without it, a missing preference
     * or the value "1" means two-step scanning, and any other stored value means single-step.
     */
    val handoffMode: HandoffMode
        get() {
            // Auto-incremented identifiers always force two-step mode, whatever the preference
            // holds.
            return if (featureFlags.autoIncrementerEnabled) HandoffMode.NORMAL_SCAN_TWO_STEP
            else when (sharedPref.getString("pref_tag_scan")) {
                null, "1" -> HandoffMode.NORMAL_SCAN_TWO_STEP
                else -> HandoffMode.NORMAL_SCAN_SINGLE_STEP
            }
        }

    /**
     * flatMapMerge needs the opt-in because it is an experimental coroutines API.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    suspend fun internalParcels(selectedParcels: List<String>, query: String, scope: CoroutineScope): Flow<PagingData<HandoffSelectItem>> {
        // The tags, locations, sites and drop-off lookups are read once, before paging starts.
        // Pages built later in this flow use these snapshots and are not re-read per page.
        val tags = appDatabase.parcelTagDao().tags()
        val locations = appDatabase.locationDao().locations()
        val sites = appDatabase.siteDao().sites()
        val dropoffs = appDatabase.dropoffLocationDao().locations()
        // Builds a Pager over the internal-parcel DAO query. It loads 10 rows per page, prefetches
        // when 10 items remain, and uses no placeholders. The pager flow, the lookup lists, the
        // selected ids, the scope and this interactor are handed to HandoffParcelsFlow.
        // cachedIn(scope) lets collectors in that scope share one paging stream instead of
        // re-querying.
        return HandoffParcelsFlow(Pager(
            config = PagingConfig(
                pageSize = 10,
                prefetchDistance = 10,
                enablePlaceholders = false
            ),
            pagingSourceFactory = {
                appDatabase.parcelDao().pageInternalParcel(query)
            }
        ).flow, tags, selectedParcels, locations, sites, scope, this, dropoffs)
            .cachedIn(scope)
            .flatMapMerge {
                // Each emitted PagingData is passed through ParcelImageFlowFactory built with this
                // interactor, and the resulting flows are merged.
                ParcelImageFlowFactory(this)(it)
            }
    }

    /**
     * Fetches the image captures for one parcel at most once per interactor instance, then
     * publishes the refreshed cache map through imageFlow.
     */
    internal suspend fun fetchParcelImage(parcelId: String) {
        // A parcel id already seen returns at once.
        if (parcelImagesFetched.contains(parcelId)) return
        // The id is recorded before the fetch starts. A repeated call during the fetch, or after a
        // failed fetch, therefore does nothing and does not retry.
        parcelImagesFetched.add(parcelId)
        try {
            // The captures are mapped to Unit, and any stream error is reported and swallowed by
            // onErrorReturn. Because of that, imageFlow is still updated after a failed fetch.
            imageDelegate.getParcelCaptures(parcelId)
                .map { Unit }
                .onErrorReturn {
                    reportError(it)
                    Unit
                }
                .await()
            // Assigning a fresh asMap() snapshot is what wakes imageFlow collectors. The map
            // contents are whatever the delegate cache holds at this moment.
            imageFlow.value = imageDelegate.cache.asMap()
        } catch (t: Error) {
            reportError(t)
        }
    }

    /**
     * Builds the initial Setup state. The tenant list is loaded first (warming the recipient
     * caches, result unused), then the lookup data. When a tenantId is given, that tenant is
     * loaded and included.
     */
    fun setup(
        handoffMode: HandoffMode,
        tenantId: String?,
    ): Observable<HandoffResult> {
        // getRecipients runs first so that the later OCR and tenant calls can reuse the cached
        // tenants and sanitised models.
        return getRecipients().flatMap {
            // InitialData is destructured by position: couriers, tags, locations, dropoffs,
            // templates, sites, totalParcels. The order must match the data class fields.
            getInitialData(handoffMode).flatMap { (couriers, tags, locations, dropoffs, templates, sites, totalParcels) ->
                tenantId?.run {
                    // With a tenantId, the result waits on the tenant lookup, so a failed lookup
                    // fails the whole setup stream. Without one, Setup is emitted with tenant =
                    // null.
                    appDatabase.tenantDao().getTenantMin(this).map { TenantMinMapper.mapToTarget(it) }.map<HandoffResult> {
                        HandoffResult.Setup(
                            handoffMode = handoffMode,
                            tenant = it,
                            tags = tags,
                            couriers = couriers,
                            locations = locations,
                            sites = sites,
                            dropoffLocations = dropoffs,
                            totalParcels = totalParcels,
                            notificationTemplates = templates,
                        )
                    }
                } ?: Single.just<HandoffResult>(
                    HandoffResult.Setup(
                        handoffMode = handoffMode,
                        totalParcels = totalParcels,
                        tags = tags,
                        couriers = couriers,
                        tenant = null,
                        sites = sites,
                        locations = locations,
                        dropoffLocations = dropoffs,
                        notificationTemplates = templates
                    )
                )
            }
        }.toObservable().subscribeOn(Schedulers.io())
    }

    /**
     * Chains the lookup queries in sequence and packs them into InitialData. Every query falls
     * back to an empty list on error, so setup continues with partial data. Only the tag and
     * courier failures are passed to reportError.
     */
    private fun getInitialData(handoffMode: HandoffMode): Single<InitialData> {
        // A tag query failure is reported and replaced by an empty list.
        return appDatabase.parcelTagDao().getTags().onErrorReturn {
            reportError(it)
            emptyList()
        }.flatMap { tags ->
            appDatabase.courierDao().getCouriers()
                .onErrorReturn {
                    reportError(it)
                    emptyList()
                }.map {
                    // Database couriers get positions 0..n-1 as their model index and keep their
                    // stored id.
                    val couriers = it.mapIndexed { index, it ->
                        CourierModel(
                            index.toLong(),
                            it.id,
                            it.name
                        )
                    }.toMutableList()
                    // Local courier names are appended after the database ones. The position
                    // continues from the list's current size, and that same position is used as
                    // their id. Example: with 2 database couriers and 3 local names, the local
                    // entries get positions and ids 2, 3 and 4.
                    couriersLocal.forEachIndexed { index, courier ->
                        val courierPosition = couriers.size + index
                        couriers.add(
                            CourierModel(
                                courierPosition.toLong(),
                                courierPosition,
                                courier
                            )
                        )
                    }
                    // Removes couriers whose id repeats an earlier entry's, keeping the first.
                    // Database couriers therefore win when a local position equals a stored id.
                    couriers.distinctBy { it.id }
                }.flatMap { couriers ->
                    appDatabase.locationDao().getLocations().onErrorReturn {
                        emptyList()
                    }.flatMap { locations ->
                        appDatabase.dropoffLocationDao().getLocations().onErrorReturn {
                            emptyList()
                        }.flatMap { dropoffLocations ->
                            appDatabase.parcelNotificationDao()
                                .getNotifications(ParcelNotificationTypeEntity.DELIVERY)
                                .map { it.filterNotNull() }
                                .onErrorReturn {
                                    emptyList()
                                }.flatMap { templates ->
                                    appDatabase.siteDao()
                                        .rxGetSites(persistentStore.developmentId)
                                        .onErrorReturn {
                                            emptyList()
                                        }.flatMap { sites ->
                                            (if (handoffMode === HandoffMode.BATCH_SCAN) {
                                                // Only batch scanning needs the expected-parcel
                                                // total. Other modes pass 0.
                                                getTotalIncomingParcels()
                                            } else Single.just(0))
                                                .map { totalParcels ->
                                                    InitialData(
                                                        couriers,
                                                        tags,
                                                        locations,
                                                        dropoffLocations,
                                                        templates,
                                                        sites,
                                                        totalParcels
                                                    )
                                                }
                                        }
                                }
                        }
                    }
                }
        }
    }

    /**
     * Counts the parcels expected to arrive. A null count from the DAO becomes 0.
     */
    private fun getTotalIncomingParcels(): Single<Int> {
        return appDatabase.parcelDao().getParcelsExpectedRx().map { it ?: 0 }
    }

    /**
     * Delegates tenant search straight to the repository as a Flow.
     */
    fun searchTenant(query: String): Flow<List<TenantSearchModel>> {
        return tenantRepository.searchTenants(query)
    }

    /**
     * Handles a tenant picked by hand. The tenant is found in the cached list and given a full
     * score. Then internal parcels, an auto-incremented identifier and a duplication check are
     * loaded, and the result is a manual ProcessedOcr.
     */
    fun processTenantSelection(tenantId: String, barcodes: List<String>?): Observable<HandoffResult> {
        return getRecipients().flatMap {
            Timber.i("Got tenants for manual selection")
            // An id missing from the cached recipients gives a null model, and the stream then
            // ends in GenericError.
            val tenantModel = it.firstOrNull { tenant -> tenant.id == tenantId }
            tenantModel?.run {
                // The score is written onto the cached TenantModel itself, so it stays on that
                // shared instance for later calls.
                score = 1F
                Timber.i("Found tenant for manual selection")
                (if (featureFlags.multimailroomEnabled) appDatabase.parcelDao().getInternalParcels()
                    .onErrorReturn { emptyList() } else Single.just(emptyList())).flatMap { internal ->
                    generateAutoIncrementedIdentifier().flatMap { generatedIdentifier ->
                        checkBarcodeDuplication(id, barcodes ?: emptyList()).map { (isDuplicated) ->
                            generatedIdentifier.error ?: HandoffResult.ProcessedOcr(
                                bitmap = null,
                                suggestedTenants = listOf(tenantModel),
                                isDuplicated = isDuplicated,
                                stepMode = ScanStepMode.TENANT_MANUAL,
                                courierId = null,
                                courierName = null,
                                trackingNumber = null,
                                internalParcels = internal,
                                autoGeneratedIdentifier = generatedIdentifier.identifier,
                            )
                        }
                    }
                }
            } ?: Single.just<HandoffResult>(HandoffResult.GenericError)
        }.toObservable().startWith(HandoffResult.Loading).subscribeOn(Schedulers.io())
    }

    /**
     * Matches OCR text to tenants, guesses the courier from the same lines, then checks barcodes
     * for duplicates or requests a generated identifier. Any error in the chain is reported and
     * becomes GenericError.
     */
    fun processOcr(
        capture: Bitmap?,
        lines: List<String>,
        barcodes: List<String>?,
        stepMode: ScanStepMode,
    ): Observable<HandoffResult> {
        // The sanitised models are built from, and cached for, the same tenant list that
        // getRecipients returned.
        return getRecipients().flatMap { allTenants ->
            getSanitisedRecognitionModels(allTenants).flatMap { allSanitisedRecords ->
                recipientMatcher.matchTenant(lines, allSanitisedRecords)
                    .flatMap { tenantRecognitionScores ->
                        // Map the tenant data to the recognition scores
                        val scannedTenants = tenantRecognitionScores.map { tenantScore ->
                            allTenants.first { tenantScore.id == it.id }.apply {
                                // Each match score is copied onto the cached tenant object.
                                // first() throws if a scored id is not in allTenants, and
                                // onErrorReturn then turns that into GenericError.
                                score = tenantScore.score
                            }
                        }
                        // Every local courier name is passed in with the value -1. A failed
                        // recognition gives null, so the courier fields below stay null.
                        val result = courierRecognition.findCourierFromOcrLines(
                            lines,
                            couriersLocal.associateWith { -1 }
                        ).getOrNull()
                        // A duplication check runs only when barcodes exist and the first scored
                        // tenant reaches 0.70. For example, a score of 0.69 takes the
                        // identifier-generation branch instead, and no barcode is checked.
                        if (barcodes != null && scannedTenants.isNotEmpty() && scannedTenants.first().score >= 0.70) {
                            // With multi-mailroom on, internal parcels are loaded as well, and a
                            // failed query becomes an empty list.
                            if (featureFlags.multimailroomEnabled) {
                                appDatabase.parcelDao().getInternalParcels()
                                    .onErrorReturn {
                                        emptyList()
                                    }.flatMap { internalParcels ->
                                        checkBarcodeDuplication(
                                            scannedTenants.first().id,
                                            barcodes
                                        ).map {
                                            // A duplication-check error replaces the whole
                                            // ProcessedOcr result.
                                            return@map it.error ?: HandoffResult.ProcessedOcr(
                                                suggestedTenants = scannedTenants,
                                                isDuplicated = it.isDuplicated,
                                                bitmap = capture,
                                                stepMode = stepMode,
                                                courierId = result?.courierId,
                                                courierName = result?.courierName,
                                                trackingNumber = result?.trackingNumber,
                                                internalParcels = internalParcels,
                                                autoGeneratedIdentifier = null,
                                            )
                                        }
                                    }
                            } else {
                                // This branch matches the one above but reports internalParcels as
                                // null.
                                checkBarcodeDuplication(
                                    scannedTenants.first().id,
                                    barcodes
                                ).map {
                                    return@map it.error ?: HandoffResult.ProcessedOcr(
                                        suggestedTenants = scannedTenants,
                                        isDuplicated = it.isDuplicated,
                                        bitmap = capture,
                                        stepMode = stepMode,
                                        courierId = result?.courierId,
                                        courierName = result?.courierName,
                                        trackingNumber = result?.trackingNumber,
                                        internalParcels = null,
                                        autoGeneratedIdentifier = null,
                                    )
                                }
                            }
                        } else {
                            // A weak or missing match, or no barcodes, asks for an
                            // auto-incremented identifier. A generation error replaces the result.
                            generateAutoIncrementedIdentifier().map { generatedIdentifier ->
                                generatedIdentifier.error ?: HandoffResult.ProcessedOcr(
                                    suggestedTenants = scannedTenants,
                                    isDuplicated = false,
                                    bitmap = capture,
                                    stepMode = stepMode,
                                    courierId = result?.courierId,
                                    courierName = result?.courierName,
                                    trackingNumber = result?.trackingNumber,
                                    internalParcels = null,
                                    autoGeneratedIdentifier = generatedIdentifier.identifier,
                                )
                            }
                        }
                    }
            }
        }.toObservable().onErrorReturn {
            reportError(it)
            HandoffResult.GenericError
        }.subscribeOn(Schedulers.io())
    }

    /**
     * Parses scanned barcodes into an internal tracking number and a courier tracking number. It
     * then produces a ProcessedBarcode: with a duplication check when a tenant is known, with
     * internal recipients in batch mode, or directly otherwise. When auto-incrementing is on
     * outside batch mode, it returns GenericError.
     */
    fun processBarcode(
        tenantId: String?,
        capture: Bitmap?,
        barcodes: List<String>,
        stepMode: ScanStepMode,
        mode: HandoffMode,
    ): Observable<HandoffResult> {
        // Barcode parsing runs in batch mode, or whenever the auto-incrementer is off.
        return if (mode == HandoffMode.BATCH_SCAN || !featureFlags.autoIncrementerEnabled) {
            // These are filled by the token loop below. The last matching token wins, except where
            // the generic rule blocks an overwrite.
            var internalTrackingNumber: String? = null
            var trackingNumber: String? = null
            var courierName: String? = null
            // Each raw barcode is split into fields first, so a combined code can give both
            // internal and courier matches.
            val tokens = processBarcodes(barcodes)
            // Logs the raw barcodes joined with the literal text "[barcode]".
            Timber.i("Barcodes detected: ${barcodes.joinToString("[barcode]")}")
            for (token in tokens) {
                // Each token is parsed independently by the tracking service.
                val parsedBarcode = trackingService.parse(token)
                // A recognised internal barcode is kept apart from courier tracking numbers.
                if (parsedBarcode.isCourierRecognized && parsedBarcode.isInternal) {
                    internalTrackingNumber = parsedBarcode.trackingNumber
                } else if (parsedBarcode.isCourierRecognized && !parsedBarcode.isInternal && (courierName == null || !parsedBarcode.isGeneric)) {
                    trackingNumber = parsedBarcode.trackingNumber
                    courierName = parsedBarcode.courierName
                    // The loop stops early only once a strict courier match and an internal number
                    // have both been found.
                    if (parsedBarcode.isStrict && internalTrackingNumber != null) break
                }
            }
            // When an internal number is found, it becomes the only barcode passed on. Otherwise
            // the raw barcodes are kept unchanged, not the split tokens.
            val finalBarcodes = internalTrackingNumber?.run(::listOf) ?: barcodes
            (tenantId?.let {
                // The duplication error, if any, replaces the ProcessedBarcode. The destructuring
                // order follows RemoteDuplicationResult: isDuplicated, isEnabled, error.
                checkBarcodeDuplication(it, finalBarcodes)
                    .flatMap { (isDuplicated, _, error) ->
                        (if (featureFlags.multimailroomEnabled) appDatabase.parcelDao()
                            .getInternalParcels().onErrorReturn {
                                // A failed internal-parcel query is treated as having none.
                                emptyList()
                            } else Single.just(emptyList())).map { internalParcels ->
                            error ?: HandoffResult.ProcessedBarcode(
                                bitmap = capture,
                                trackingNumber = trackingNumber,
                                courierId = null,
                                courierName = courierName,
                                barcodes = finalBarcodes,
                                isDuplicated = isDuplicated,
                                stepMode = stepMode,
                                internalParcels = internalParcels,
                                internalBarcodeDetected = internalTrackingNumber != null,
                            )
                        }
                    }.subscribeOn(Schedulers.io()).toObservable()
            } ?: if (mode == HandoffMode.BATCH_SCAN) (
                if (featureFlags.multimailroomEnabled) appDatabase.parcelDao().getInternalParcels()
                    .onErrorReturn { emptyList() } else Single.just(emptyList())
                ).flatMap { internalParcels ->
                getRecipients().map<HandoffResult> {
                    // Batch mode with no tenant attaches the full recipient list, so the user can
                    // pick an internal recipient. No duplication check is made here.
                    HandoffResult.ProcessedBarcode(
                        bitmap = capture,
                        trackingNumber = trackingNumber,
                        courierId = null,
                        courierName = courierName,
                        barcodes = finalBarcodes,
                        isDuplicated = false,
                        stepMode = stepMode,
                        internalParcels = internalParcels,
                        internalRecipients = it,
                        internalBarcodeDetected = internalTrackingNumber != null,
                    )
                }
            }
            .toObservable() else Observable.just<HandoffResult>(
                HandoffResult.ProcessedBarcode(
                    bitmap = capture,
                    trackingNumber = trackingNumber,
                    courierId = null,
                    courierName = courierName,
                    barcodes = finalBarcodes,
                    isDuplicated = false,
                    stepMode = stepMode,
                    internalBarcodeDetected = internalTrackingNumber != null,
                )
            ))
                // Show the loading view while we're doing the matches
                .startWith(HandoffResult.Loading)
        } else Observable.just(HandoffResult.GenericError)
    }

    /**
     * Turns a tapped internal-parcel row into the parcel and its tenant. Any other item type
     * yields Nothing and touches no storage.
     */
    fun internalParcelSelected(item: HandoffSelectItem): Observable<HandoffResult> {
        if (item !is HandoffParcelSelectionItem)
            return Observable.just(HandoffResult.Nothing)
        // The parcel is loaded first, because its tenantId is what selects the tenant lookup.
        return appDatabase.parcelDao().getParcel(item.id)
            .flatMap { parcel ->
                appDatabase.tenantDao().getTenantMin(parcel.tenantId).map { TenantMinMapper.mapToTarget(it) }.map<HandoffResult> { tenant ->
                    HandoffResult.InternalParcelSelected(parcel, tenant)
                }
            }.subscribeOn(Schedulers.io()).toObservable()
    }

    /**
     * Splits each code on spaces and then on the separator, and removes duplicate tokens while
     * keeping first-seen order. When splitting changed the count, the raw codes are appended too.
     * Example: ["A B"] gives {"A","B"}; 2 differs from 1, so the result is ["A","B","A B"]. A
     * single unsplit code such as ["X"] comes back as ["X"].
     */
    private fun processBarcodes(codes: List<String>): List<String> {
        return codes.flatMap { code ->
            // Split on spaces, then on the group separator
            code.split(" ").flatMap { token ->
                token.split(separators)
            }
        }.toMutableSet().run {
            // The size comparison also fires when the input held repeated codes, since the set
            // collapses them. Re-adding those repeats to the set changes nothing.
            if (size != codes.size) addAll(codes)
            toList()
        }
    }

    /**
     * Tracks parcel ids whose captures fetchParcelImage has requested. Entries are never removed,
     * so each parcel is fetched once per interactor.
     */
    private val parcelImagesFetched: MutableList<String> = mutableListOf()

    /**
     * Confirms a suggested recipient. With barcodes, it runs the duplication check and loads
     * internal parcels; the flag is not consulted on this path. Without barcodes, it requests an
     * auto-incremented identifier. Either error replaces the result.
     */
    fun processSelectedSuggestedRecipient(tenant: TenantModel, barcodes: List<String>?): Observable<HandoffResult> {
        return if (barcodes != null) checkBarcodeDuplication(tenant.id, barcodes)
            .flatMap { (isDuplicated, _, error) ->
                appDatabase.parcelDao().getInternalParcels().onErrorReturn {
                    emptyList()
                }.map { internalParcels ->
                    error ?: HandoffResult.ProcessedOcr(
                        bitmap = null,
                        suggestedTenants = listOf(tenant),
                        isDuplicated = isDuplicated,
                        stepMode = ScanStepMode.TENANT_MANUAL,
                        courierId = null,
                        courierName = null,
                        trackingNumber = null,
                        internalParcels = internalParcels,
                        autoGeneratedIdentifier = null,
                    )
                }
            }.subscribeOn(Schedulers.io()).toObservable()
        else generateAutoIncrementedIdentifier().map { generatedIdentifier ->
            generatedIdentifier.error ?: HandoffResult.ProcessedOcr(
                bitmap = null,
                suggestedTenants = listOf(tenant),
                stepMode = ScanStepMode.TENANT_MANUAL,
                isDuplicated = false,
                courierId = null,
                courierName = null,
                trackingNumber = null,
                internalParcels = null,
                autoGeneratedIdentifier = generatedIdentifier.identifier,
            )
        }.toObservable()
    }

    /**
     * Returns the memoised sanitised models when present. Otherwise it sanitises every tenant on
     * the io scheduler and stores the result once it succeeds. A null room is passed as an empty
     * string.
     */
    private fun getSanitisedRecognitionModels(tenants: List<TenantModel>): Single<List<SanitisedRecognitionModel>> {
        // The cache is not tied to the tenants argument. Correctness depends on getRecipients
        // clearing it whenever the tenant list changes.
        sanitisedRecognitionModels?.let {
            return Single.just(it)
        }
        return Single.fromCallable {
            tenants.map {
                sanitiser.sanitiseRecipient(
                    it.id,
                    it.firstName,
                    it.lastName,
                    it.alias,
                    it.room ?: ""
                )
            }
        }.subscribeOn(Schedulers.io()).doOnSuccess {
            sanitisedRecognitionModels = it
        }
    }

    /**
     * Reuses the cached tenants only when their count equals the database count. Otherwise it
     * refetches, clears and rebuilds the sanitised models, and emits the new list after the models
     * are ready. A change that keeps the count the same still returns the cached list.
     */
    private fun getRecipients(): Single<List<TenantModel>> {
        return appDatabase.tenantDao().countX().flatMap { recipientCount ->
            recipients?.run {
                // return@flatMap leaves the lambda with the cached list and skips the fetch.
                if (recipientCount == size) return@flatMap Single.just(this)
            }
            tenantRepository.getTenantsMin()
                .subscribeOn(Schedulers.io())
                .flatMap {
                    // The new list is stored before the models are rebuilt, so both caches
                    // describe the same tenants.
                    recipients = it
                    // Rebuild the models for the newly fetched recipients
                    sanitisedRecognitionModels = null
                    // Waits for the rebuild but emits the tenant list, not the models.
                    getSanitisedRecognitionModels(it).map { _ ->
                        it
                    }
                }
        }
    }

    /**
     * Checks the first barcode against the API when duplication management is on. If that succeeds
     * and finds no duplicate, it checks up to the first three barcodes locally, in order, stopping
     * at the first hit. With the flag off or no barcodes, the result is the default: not
     * duplicated, enabled, no error.
     */
    private fun checkBarcodeDuplication(
        tenantId: String,
        barcodes: List<String>,
    ): Single<RemoteDuplicationResult> {
        // rxSingle bridges the suspend API call into a Single. getOrThrow turns a failed response
        // into an error handled by onErrorReturn below.
        return if (featureFlags.duplicationManagementEnabled && barcodes.isNotEmpty()) rxSingle {
            client.checkIdentifierDuplication(
                persistentStore.developmentId,
                ParcelDuplicationCheckPayloadDto(tenantId, barcodes.first())
            ).getOrThrow()
        }.doOnSuccess {
            // Analytics failures are reported but never fail the check.
            if (it.isDuplicate)
                try {
                    analyticsService.trackEvent(
                        EVENT_DUPLICATION,
                        hashMapOf(
                            ATTRIBUTE_DUPLICATION_REMOTE to "true",
                            ATTRIBUTE_DUPLICATION_DATA to barcodes.first(),
                        ),
                    )
                } catch (t: Throwable) {
                    reportError(t)
                }
        }.map { RemoteDuplicationResult(isDuplicated = it.isDuplicate) }.onErrorReturn { error ->
            when (error) {
                is HttpException -> when (error.code()) {
                    // A precondition-failed response disables the check (isEnabled = false). That
                    // result is returned as-is, with no local lookup. Other HTTP codes and unknown
                    // errors become Unknown, and a missing host becomes Network.
                    HttpURLConnection.HTTP_PRECON_FAILED -> RemoteDuplicationResult(isEnabled = false)
                    else -> RemoteDuplicationResult(error = HandoffResult.RemoteDuplicationDetectionFailure.Unknown)
                }
                is UnknownHostException -> RemoteDuplicationResult(error = HandoffResult.RemoteDuplicationDetectionFailure.Network)
                else -> RemoteDuplicationResult(error = HandoffResult.RemoteDuplicationDetectionFailure.Unknown)
            }
        }.flatMap { remoteResult ->
            if (remoteResult.error != null || remoteResult.isDuplicated || !remoteResult.isEnabled) {
                // Errors, remote duplicates and disabled checks end the chain here. Only a clean
                // "not duplicate" reaches the local lookups.
                return@flatMap Single.just(remoteResult)
            }
            // Each later barcode is checked only when the previous one was not found. Example:
            // with three barcodes where only the second exists, the calls check barcode 0, then
            // barcode 1, and stop with isDuplicated = true.
            parcelRepository.checkBarcodeExists(barcodes.first(), tenantId).flatMap { firstResult ->
                if (!firstResult && barcodes.size > 1) {
                    parcelRepository.checkBarcodeExists(barcodes[1], tenantId).flatMap { secondResult ->
                        if (!secondResult && barcodes.size > 2) {
                            parcelRepository.checkBarcodeExists(barcodes[2], tenantId).map {
                                // The positional argument sets isDuplicated.
                                RemoteDuplicationResult(it)
                            }
                        } else {
                            Single.just(RemoteDuplicationResult(secondResult))
                        }
                    }
                } else {
                    Single.just(RemoteDuplicationResult(firstResult))
                }
            }.doOnSuccess {
                // A local hit is tracked with the remote flag "false". The data attribute is still
                // the first barcode, even when a later one matched.
                if (it.isDuplicated)
                    try {
                        analyticsService.trackEvent(
                            EVENT_DUPLICATION,
                            hashMapOf(
                                ATTRIBUTE_DUPLICATION_REMOTE to "false",
                                ATTRIBUTE_DUPLICATION_DATA to barcodes.first(),
                            ),
                        )
                    } catch (t: Throwable) {
                        reportError(t)
                    }
            }
        } else Single.just(RemoteDuplicationResult())
    }

    /**
     * isEnabled is false only after a precondition-failed response. error is set only when the
     * remote check failed for another reason.
     */
    data class RemoteDuplicationResult(
        val isDuplicated: Boolean = false,
        val isEnabled: Boolean = true,
        val error: HandoffResult.RemoteDuplicationDetectionFailure? = null,
    )

    /**
     * Bundles the lookup data for setup. setup destructures it by field order.
     */
    private data class InitialData(
        val couriers: List<CourierModel>,
        val tags: List<ParcelTagEntity>,
        val locations: List<ParcelLocationEntity>,
        val dropoffLocations: List<DropoffLocationEntity>,
        val notificationTemplates: List<ParcelNotificationEntity>,
        val sites: List<SiteEntity>,
        val totalParcels: Int,
    )

    /**
     * Groups the scanned parcels by tenant and stamps each with the tenant's open session id, or a
     * random UUID if that lookup fails. It then runs the arrival-notification use case with those
     * groups, the start time and an optional template. Every parcel's tenantId must appear in
     * scannedTenants: the lookup uses !! and throws before any stream is built.
     */
    fun logParcels(viewState: HandoffViewState, templateId: String? = null): Observable<HandoffResult> {
        if (viewState.parcels.isEmpty()) return Observable.just(HandoffResult.LoggedParcelsEmpty)
        /**
         * One timestamp is taken for the whole batch, so every added LogIn action shares it.
         */
        val instant = DateUtils.instant
        val notifyItems = viewState.parcels.groupBy {
            it.tenantId
        }.map { (tenantId, items) ->
            val tenant = viewState.scannedTenants.firstOrNull { it.id == tenantId }!!
            NotifyItem(
                tenantId = tenantId,
                firstName = tenant.firstName,
                lastName = tenant.lastName,
                alias = tenant.alias,
                email = tenant.email.orEmpty(),
                flat = tenant.room.orEmpty(),
                phone = tenant.phone,
                room = tenant.room.orEmpty(),
                notificationOptions = tenant.notificationOptions,
                parcels = if (!featureFlags.multimailroomEnabled) items else items.map { parcel ->
                    parcel.apply {
                        // With multi-mailroom on, a LogIn action is appended to each parcel, and
                        // the parcel objects from the view state are changed in place.
                        parcel.actions = parcel.actions.orEmpty().plus(
                            ParcelActionEntity(
                                ParcelOperationEntity.LogIn,
                                persistentStore.developmentId,
                                instant,
                                persistentStore.developmentId,
                            )
                        )
                    }
                }.toList(),
                parcelCount = items.size,
            )
        }
        /**
         * Session ids are fetched once per tenant group and written onto that group's parcels
         * before the log call runs.
         */
        return notifyItems.map { item ->
            parcelRepository.getOpenSessionId(item.tenantId).onErrorReturn {
                UUID.randomUUID().toString()
            }.doOnSuccess { sessionId ->
                item.parcels.forEach {
                    it.sessionID = sessionId
                }
            }
        }.run {
            // zip waits for every session lookup to succeed. Its combiner ignores the values,
            // because the ids were already assigned in doOnSuccess.
            Single.zip(this) {}
        }.flatMap { _ ->
            val params = Params.create()
                .putObject("params_tenants", notifyItems)
                .putObject("params_start_time", viewState.startTime)
            // The template key is added only when a template id was passed.
            templateId?.let { params.putString("params_template", it) }
            logUseCase.run(params).subscribeOn(Schedulers.io())
        }.toObservable().map<HandoffResult> {
            HandoffResult.LoggedParcels
        }.onErrorReturn {
            reportError(it)
            HandoffResult.GenericError
        }.startWith(HandoffResult.Loading).subscribeOn(Schedulers.io())
    }

    /**
     * Produces an identifier for a parcel without one. A server-generated identifier becomes a
     * ProcessedBarcode with it as the only barcode. Otherwise a random number formatted to at
     * least three digits is returned as GeneratedIdentifier. Example: 7 becomes "007", and 12345
     * stays "12345".
     */
    fun generateIdentifier(): Observable<HandoffResult> {
        return (if (featureFlags.autoIncrementerEnabled) {
            // The generation error wins. If there is no error and no identifier, which follows a
            // precondition-failed response, the random number is used instead.
            generateAutoIncrementedIdentifier().map<HandoffResult> {
                (autoGeneratedIdentifier, error) ->
                error ?: if (autoGeneratedIdentifier == null) HandoffResult.GeneratedIdentifier(
                    String.format("%03d", SecureRandom().nextInt(100000))
                ) else HandoffResult.ProcessedBarcode(
                    bitmap = null,
                    trackingNumber = null,
                    courierName = null,
                    courierId = null,
                    barcodes = listOf(autoGeneratedIdentifier),
                    isDuplicated = false,
                    stepMode = ScanStepMode.TENANT_MANUAL,
                    internalBarcodeDetected = false,
                )
            }.toObservable()
        } else {
            // nextInt(100000) gives 0 to 99999. %03d pads only values below 100.
            val randomNumber = SecureRandom().nextInt(100000)
            val formatted = String.format("%03d", randomNumber)
            Observable.just<HandoffResult>(HandoffResult.GeneratedIdentifier(formatted))
        }).startWith(HandoffResult.Loading)
    }

    /**
     * With the auto-incrementer on, it asks the repository for the next identifier and reports any
     * failure. A precondition-failed response gives an empty result with no error, so callers fall
     * back. Other HTTP codes become Unknown, and a missing host becomes Network. With the flag
     * off, it returns the empty result at once.
     */
    private fun generateAutoIncrementedIdentifier(): Single<GeneratedIdentifier> {
        return if (featureFlags.autoIncrementerEnabled) parcelRepository.generateParcelIdentifier().map {
            GeneratedIdentifier(identifier = it.formattedValue)
        }.onErrorReturn { error ->
            reportError(error)
            when (error) {
                is HttpException -> when (error.code()) {
                    HttpURLConnection.HTTP_PRECON_FAILED -> {
                        GeneratedIdentifier()
                    }
                    else -> GeneratedIdentifier(error = HandoffResult.AutoGeneratedIdentifierFailure.Unknown)
                }
                is UnknownHostException -> GeneratedIdentifier(error = HandoffResult.AutoGeneratedIdentifierFailure.Network)
                else -> GeneratedIdentifier(error = HandoffResult.AutoGeneratedIdentifierFailure.Unknown)
            }
        }
        else Single.just(GeneratedIdentifier())
    }

    /**
     * If both fields are null, no identifier was produced and no error should be shown. Callers
     * then either continue without an identifier or use a random one.
     */
    data class GeneratedIdentifier(
        val identifier: String? = null,
        val error: HandoffResult.AutoGeneratedIdentifierFailure? = null,
    )
}
