/*
 * Produces the effects for a parcel details screen. setup gathers lookup lists from the local
 * database, and sometimes from the API, into one Setup effect and, outside a fresh create, merges
 * it with image and history effect flows. Moving a parcel, changing its recipient and creating an
 * external sender each return cold flows that do nothing until collected; the first two run the
 * parcel submission flow before their own step. detectTrackingNumber reduces scanned barcodes to a
 * single tracking-number effect through the tracking service, and processParcelCaptures writes
 * captured bitmaps to storage and queues them in the database.
 */
package galvito.android.modules.parcels.domain

import android.content.Context
import com.galvito.api.dto.tenants.TenantSearchDto
import com.galvito.api.service.GalvitoApiService
import com.galvito.core.ui.molecules.chipGroup.ParcelTagModel
import com.galvito.database.database.AppDatabase
import com.galvito.database.entities.parcel.ParcelEntity
import com.galvito.database.entities.sync.ImageQueueEntity
import com.galvito.database.entities.sync.ImageType
import com.galvito.database.mapper.LocationEntityMapper
import com.galvito.feature_flags.flags.FeatureFlags
import com.galvito.mobile_utils.image.ImageUtils
import com.galvito.reporting.crash.reportError
import com.galvito.security.store.PersistentStore
import com.galvito.tracking.TrackingService
import com.hoc081098.flowext.startWith
import com.skydoves.sandwich.getOrNull
import galvito.android.data.repositories.ParcelRepository
import galvito.android.domain.model.parcels.CourierModel
import galvito.android.domain.model.parcels.LocationModel
import galvito.android.domain.model.tenants.DropoffLocationModel
import galvito.android.modules.audit.model.ParcelDetailsMapper
import galvito.android.modules.image.ImageDelegate
import galvito.android.modules.parcels.model.ParcelModel
import galvito.android.modules.parcels.mvi.ExternalSenderForm
import galvito.android.modules.parcels.mvi.ParcelDetailsEffect
import galvito.android.modules.parcels.mvi.ParcelDetailsMode
import galvito.android.modules.scan.BitmapCache
import galvito.android.modules.sync.SyncMiddleware
import galvito.android.modules.ui.molecules.searchSelector.SearchSelectorItem
import io.reactivex.Single
import java.util.regex.Pattern
import javax.inject.Inject
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.merge
import org.mobilenativefoundation.store.store5.Fetcher
import org.mobilenativefoundation.store.store5.MemoryPolicy
import org.mobilenativefoundation.store.store5.Store
import org.mobilenativefoundation.store.store5.StoreBuilder

/**
 * Holds no mutable state of its own apart from the lazily built tenantSearch store, so each public
 * method can be called independently.
 */
class ParcelDetailsInteractor @Inject internal constructor(
    private val trackingService: TrackingService,
    internal val parcelRepository: ParcelRepository,
    private val appDatabase: AppDatabase,
    private val featureFlags: FeatureFlags,
    internal val client: GalvitoApiService,
    internal val persistentStore: PersistentStore,
    internal val imageDelegate: ImageDelegate,
    internal val bitmapCache: BitmapCache,
    internal val syncMiddleware: SyncMiddleware,
    internal val parcelDetailsMapper: ParcelDetailsMapper,
    internal val parcelTimelineDelegate: ParcelTimelineDelegate,
    internal val externalSendersUseCase: ExternalSendersUseCase,
    private val scope: CoroutineScope,
    private val context: Context,
) {
    /**
     * Built on first access; later lookups with an equal SearchTenantRequest within 120 seconds of
     * the last fetch come from memory instead of calling searchTenants again.
     */
    internal val tenantSearch: Store<SearchTenantRequest, List<TenantSearchDto>> by lazy {
        StoreBuilder.from(fetcher = Fetcher.of { request: SearchTenantRequest -> searchTenants(request) }).cachePolicy(
            MemoryPolicy.builder<SearchTenantRequest, List<TenantSearchDto>>()
                .setExpireAfterWrite(120.toDuration(DurationUnit.SECONDS)).build()
        ).build()
    }

    // Group separator (GS) used inside GS1 barcodes
    private val separators = Pattern.compile("\u001D", Pattern.LITERAL)

    /**
     * Suspends while the lookup lists, remote locations and external sender name are loaded, so
     * the returned flow already carries finished data.
     */
    suspend fun setup(
        displayAppbar: Boolean,
        mode: ParcelDetailsMode,
        parcel: ParcelModel
    ): Flow<ParcelDetailsEffect> {
        val tags = appDatabase.parcelTagDao().tags()
        val couriers = appDatabase.courierDao().couriers()
        val sizes = appDatabase.parcelSizeDao().sizes()
        val sites = appDatabase.siteDao().sites()

        // Only id and name are copied into the model.
        val dropoffLocations = appDatabase.dropoffLocationDao().locations().map {
            DropoffLocationModel(
                id = it.id,
                name = it.name
            )
        }

        // Parcels of another development need that development's locations from the API
        val locations = if (parcel.developmentId == null || parcel.developmentId == persistentStore.developmentId) {
            appDatabase.locationDao().locations()
        } else {
            // A failed API response yields null from getOrNull, which orEmpty turns into an empty
            // location list rather than an error.
            client.getParcelLocations(parcel.developmentId ?: 0).getOrNull().orEmpty().map {
                LocationEntityMapper.mapToTarget(it)
            }
        }

        // The sender lookup runs only when an id is present and non-empty and no name is set yet;
        // otherwise the parcel is used unchanged.
        val enhancedParcel = parcel.externalSenderId?.takeIf { it.isNotEmpty() && parcel.externalSenderName == null }?.let { externalSenderId ->
            try {
                val sender = client.getExternalSenderSearch(externalSenderId)

                parcel.copy(externalSenderName = sender.name)
            } catch (ex: Throwable) {
                // Any failure, not only network errors, is reported and replaced by the fixed
                // message as the sender name, so setup still completes.
                reportError(ex)

                parcel.copy(externalSenderName = "Network connection required")
            }
        } ?: parcel

        val setupFlow = flowOf(
            ParcelDetailsEffect.Setup(
                displayAppbar = displayAppbar,
                mode = mode,
                parcel = enhancedParcel,
                sites = sites,
                tags = tags.map {
                    ParcelTagModel(
                        id = it.id,
                        name = it.name,
                        colourHex = it.colourHex,
                        developmentId = it.developmentId
                    )
                },
                couriers = couriers.mapIndexed { index, courier ->
                    CourierModel(
                        itemId = index.toLong(),
                        id = courier!!.id,
                        name = courier.name,
                    )
                }.toMutableList(),
                locations = locations.mapIndexed { index, loc ->
                    LocationModel(
                        itemId = index.toLong(),
                        id = loc.id,
                        name = loc.name,
                        publicId = loc.publicId
                    )
                },
                isMultimailroomEnabled = featureFlags.multimailroomEnabled,
                sizes = sizes.filterNotNull(),
                dropoffLocations = dropoffLocations
            )
        )

        // A new parcel with no previous development has no stored images or history, so only the
        // Setup effect is emitted.
        return if (mode == ParcelDetailsMode.CREATE && parcel.previousDevelopmentId == null) {
            setupFlow
        } else {
            // merge collects the flows concurrently, so image and history effects can arrive in
            // any order relative to each other; the null history entry is dropped by
            // listOfNotNull.
            listOfNotNull(
                setupFlow,
                flow<ParcelDetailsEffect> { ImageFlowBlock(this@ParcelDetailsInteractor, parcel)(this) },
                if (featureFlags.multimailroomEnabled && parcel.history == null) {
                    // History is fetched only when the multimailroom flag is on and the parcel
                    // doesn't already carry it.
                    flow<ParcelDetailsEffect> { HistoryFlowBlock(this@ParcelDetailsInteractor, parcel)(this) }
                } else {
                    null
                }
            ).merge()
        }
    }

    suspend fun searchExternalSenders(
        currentSenderId: String?,
        query: String
    ): List<SearchSelectorItem> =
        externalSendersUseCase.runSuspend(ExternalSendersUseCaseParams(currentSenderId = currentSenderId, query = query))

    /**
     * Emits exactly one TrackingNumberScanned effect, with null tracking number and courier when
     * no code is recognised.
     */
    fun detectTrackingNumber(barcodes: List<String>): Flow<ParcelDetailsEffect> = flow {
        var trackingNumber: String? = null
        var courierName: String? = null
        var isStrict = false

        // Candidates come in processBarcodes order, split pieces before raw codes, and a later
        // non-strict match overwrites an earlier one.
        for (barcode in processBarcodes(barcodes)) {
            // Codes are split on spaces again, so a raw code kept by processBarcodes is checked
            // piece by piece.
            for (code in barcode.split(" ").filter(String::isNotEmpty)) {
                val courierRecognizerResult = trackingService.parse(code)

                // Internal matches are skipped entirely, even when the courier is recognised.
                if (courierRecognizerResult.isCourierRecognized && !courierRecognizerResult.isInternal) {
                    // A generic match never replaces an already recognised courier
                    if (courierName != null && courierRecognizerResult.isGeneric) {
                        continue
                    }

                    trackingNumber = courierRecognizerResult.trackingNumber
                    // S10 and generic results use the courier's own name; every other match uses
                    // its parent courier's name.
                    courierName =
                        if (courierRecognizerResult.isS10 || courierRecognizerResult.isGeneric) {
                            courierRecognizerResult.courierName
                        } else {
                            courierRecognizerResult.parentCourierName
                        }
                    // Reset on every accepted match, so a strict match followed by a non-strict
                    // one leaves isStrict false.
                    isStrict = courierRecognizerResult.isStrict

                    if (courierRecognizerResult.isStrict) {
                        // Leaves only the inner loop; the check after the loop then stops scanning
                        // the remaining barcodes.
                        break
                    }
                }
            }

            if (courierName != null && isStrict) {
                break
            }
        }

        // Example: codes "A" (recognised, non-strict) then "B" (generic) give A's number and
        // courier, because the generic match is skipped.
        emit(
            ParcelDetailsEffect.TrackingNumberScanned(
                trackingNumber = trackingNumber,
                courier = courierName,
            )
        )
    }

    /**
     * Emits Loading(true) first, then feeds each effect passed by MoveParcelFilterFlow from the
     * submission into the move step; flatMapConcat finishes each move step before handling the
     * next upstream item.
     */
    fun moveParcel(
        parcel: ParcelModel,
        destinationSiteId: Int
    ): Flow<ParcelDetailsEffect> = MoveParcelFilterFlow(submitParcelChanges(parcel)).flatMapConcat {
        flow { MoveParcelFlowBlock(this@ParcelDetailsInteractor, parcel, destinationSiteId)(this) }
    }.startWith(
        ParcelDetailsEffect.Loading(true)
    )

    /**
     * Same shape as moveParcel: Loading(true), then the filtered submission effects, each handled
     * in turn by the recipient change step.
     */
    fun changeRecipient(
        parcel: ParcelModel,
        recipientId: String
    ): Flow<ParcelDetailsEffect> = ChangeRecipientFilterFlow(submitParcelChanges(parcel)).flatMapConcat {
        flow { ChangeRecipientFlowBlock(this@ParcelDetailsInteractor, parcel, recipientId)(this) }
    }.startWith(
        ParcelDetailsEffect.Loading(true)
    )

    /**
     * Delegates to the two-argument submitParcelChanges, passing the flow collector; nothing runs
     * until the flow is collected.
     */
    fun submitParcelChanges(parcel: ParcelModel): Flow<ParcelDetailsEffect> =
        flow { submitParcelChanges(parcel, this) }

    // Stores captured bitmaps locally and queues them for upload
    internal fun processParcelCaptures(parcel: ParcelEntity) =
        if (parcel.ocrBitmap != null || parcel.barcodeBitmap != null || parcel.captureBitmap != null) {
            // Bitmaps are written to storage while this array is built, before the returned Single
            // is subscribed; files are named by parcel id, with _barcode and _capture suffixes.
            val placeholders = arrayOf(
                parcel.ocrBitmap?.also {
                    ImageUtils.storeParcelImage(
                        parcelId = parcel.id,
                        bitmap = it,
                        context = context,
                    )
                }?.let {
                    ImageQueueEntity(ImageType.OCR, 0, null, null, parcel.id)
                },
                parcel.barcodeBitmap?.also {
                    ImageUtils.storeParcelImage(
                        parcelId = "${parcel.id}_barcode",
                        bitmap = it,
                        context = context
                    )
                }?.let {
                    ImageQueueEntity(ImageType.BARCODE, 0, null, null, parcel.id)
                },
                parcel.captureBitmap?.also {
                    ImageUtils.storeParcelImage(
                        parcelId = "${parcel.id}_capture",
                        bitmap = it,
                        context = context
                    )
                }?.let {
                    ImageQueueEntity(ImageType.CAPTURE, 0, null, null, parcel.id)
                }
            ).filterNotNull().map {
                // Each queue insert is wrapped as a Single so that all inserts can be zipped
                // together.
                appDatabase.imageQueueDao().addX(it).toSingleDefault(Unit)
            }

            // Succeeds only when every queued insert succeeds; the zipper discards the results.
            Single.zip(
                placeholders
            ) {}
        } else {
            // With no bitmaps there is nothing to store or queue, so the Single succeeds
            // immediately.
            Single.just(Unit)
        }.onErrorReturn {
            // Failures are reported and turned into a success value, so callers get no error from
            // this Single.
            reportError(it)
        }

    /**
     * Errors thrown while creating the sender are caught and passed with the collector to
     * CreateExternalSenderErrorBlock, which can still emit effects instead of failing the flow.
     */
    fun createExternalSender(sender: ExternalSenderForm): Flow<ParcelDetailsEffect> = flow { ExternalSenderCreateBlock(sender, this@ParcelDetailsInteractor)(this) }.catch {
        CreateExternalSenderErrorBlock()(this, it)
    }

    // Splits every barcode on spaces and group separators; keeps the raw codes as well when splitting changed the set
    private fun processBarcodes(barcodes: List<String>): List<String> {
        // Collecting into a set drops duplicate pieces and, as a LinkedHashSet, keeps first-seen
        // order.
        val splitBarcodes: MutableSet<String> = barcodes.flatMap { barcode ->
            barcode.split(" ").flatMap {
                it.split(separators)
            }
        }.toMutableSet()

        // Example: ["A B"] splits into {A, B}, size 2 against 1, so "A B" is appended; ["A A"]
        // collapses to {A}, size 1 against 1, so the raw code is not added.
        if (splitBarcodes.size != barcodes.size) {
            splitBarcodes.addAll(barcodes)
        }

        return splitBarcodes.toList()
    }
}
