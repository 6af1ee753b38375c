/*
 * Runs the parcel-handling screens' operations and turns each one into a Flow of HandleEffect or
 * HandleTabEffect for the MVI layer. It streams parcel statistics, pages handled-statistic rows
 * and selectable parcels, and prepares the scan screen from local tables plus an API call. It also
 * filters sites, processes scans and signs collected parcels. Most network paths map
 * UnknownHostException to ConnectivityError and any other failure to GenericError. Signing runs
 * RxJava Singles and bridges them into a Flow, while helpers that receive this interactor reach
 * its internal client, database, use cases and repository.
 */
package galvito.android.modules.handle.domain

import android.graphics.Bitmap
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.map
import com.galvito.api.dto.move.MoveUncollectedSiteDto
import com.galvito.api.service.GalvitoApiService
import com.galvito.core.domain.usecase.Params
import com.galvito.database.database.AppDatabase
import com.galvito.database.entities.parcel.LogMode
import com.galvito.database.entities.parcel.ParcelEntity
import com.galvito.database.entities.statistic.StatisticEntity
import com.galvito.database.entities.sync.ImageType
import com.galvito.database.entities.tenant.TenantEntity
import com.galvito.database.mapper.LocationEntityMapper
import com.galvito.database.mapper.ParcelEntityMapper
import com.galvito.database.mapper.TenantEntityMapper
import com.galvito.feature_flags.flags.FeatureFlags
import com.galvito.reporting.crash.reportError
import com.galvito.security.store.PersistentStore
import com.hoc081098.flowext.startWith
import galvito.android.data.repositories.ParcelRepository
import galvito.android.domain.interactor.parcels.UploadCollectionSignatureUseCase
import galvito.android.domain.interactor.parcels.UploadCollectionSignatureUseCaseParams
import galvito.android.modules.collection.batch.mvi.DetectedParcel
import galvito.android.modules.handle.models.HeldParcelStatItem
import galvito.android.modules.handle.mvi.handle.HandleEffect
import galvito.android.modules.handle.mvi.handle.HandleViewState
import galvito.android.modules.handle.mvi.handle.MoveMode
import galvito.android.modules.handle.mvi.handle.PickupSelectionMode
import galvito.android.modules.handle.mvi.tab.HandleTabEffect
import galvito.android.modules.parcels.model.SelectItem
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.time.Instant
import java.net.UnknownHostException
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.await
import org.mobilenativefoundation.store.store5.StoreReadRequest

class HandleInteractor @Inject constructor(
    internal val client: GalvitoApiService,
    private val persistentStore: PersistentStore,
    internal val appDatabase: AppDatabase,
    internal val handleParcelsUseCase: HandleParcelsUseCase,
    private val collectHandledParcelsUseCase: CollectHandledParcelsUseCase,
    private val uploadCollectionSignatureUseCase: UploadCollectionSignatureUseCase,
    internal val moveHandledParcelsUseCase: MoveHandledParcelsUseCase,
    internal val parcelRepository: ParcelRepository,
    private val featureFlags: FeatureFlags,
    private val dispatcher: CoroutineDispatcher
) {
    /**
     * Requests key 0 as a fresh read whose second argument allows falling back to stored data;
     * responses that carry no data, such as loading or error states, are dropped, so collectors
     * only ever see real StatisticEntity values.
     */
    val handlingStats: Flow<StatisticEntity> = parcelRepository.getParcelStatisticsStore()
        .stream(StoreReadRequest.fresh(0, true))
        .map { it.dataOrNull() }
        .filterNotNull()

    /**
     * Each invalidation builds a new PagedHandledStatsSource for the same query, loading pages of
     * NETWORK_PAGE_SIZE (10) and prefetching once one item remains. Each row becomes a
     * HeldParcelStatItem whose first field is always 0.
     */
    fun getHandledStatistics(query: String): Flow<PagingData<HeldParcelStatItem>> = Pager(
        PagingConfig(
            pageSize = NETWORK_PAGE_SIZE,
            prefetchDistance = 1,
            enablePlaceholders = true
        )
    ) { PagedHandledStatsSource(parcelRepository, query) }
        .flow
        .map { pagingData ->
            pagingData.map { HeldParcelStatItem(0, it.dropoffLocationId, it.dropoffLocation, it.parcelCount) }
        }

    /**
     * Emits exactly one Setup effect carrying the dropoff-locations feature flag, then completes.
     */
    fun setupTab(): Flow<HandleTabEffect> = flowOf(
        HandleTabEffect.Setup(featureFlags.dropoffLocationsEnabled)
    )

    /**
     * The store is cleared only when the flow is collected. Nothing is emitted afterwards so the
     * collector still receives a completion value.
     */
    suspend fun refreshStats(): Flow<HandleTabEffect> = flow {
        parcelRepository.clearParcelHandledStatisticsStore()
        emit(HandleTabEffect.Nothing)
    }

    /**
     * The catch below covers the local table reads as well as the API call. A failure in any step
     * replaces the setup with one error effect.
     */
    suspend fun setupScanFlow(
        mode: MoveMode,
        dropoffLocationId: String?,
        excludeDropoffLocations: Boolean
    ): Flow<HandleEffect> = flow {
        // Emitted before any database or network work, so the view can show progress.
        emit(HandleEffect.Loading)

        val tags = appDatabase.parcelTagDao().tags()
        val sites = appDatabase.siteDao().sites(-1)
        val dropoffLocations = appDatabase.dropoffLocationDao().locations()

        when (mode) {
            MoveMode.RETRIEVE -> {
                // Retrieve mode sends only the held sites from the server, so tenants, parcels and
                // locations stay at their Setup defaults.
                val heldSitesDto = client.getHeldSites()
                emit(
                    HandleEffect.Setup(
                        mode = mode,
                        dropoffEnabled = featureFlags.dropoffLocationsEnabled,
                        sites = sites,
                        uncollectedSites = heldSitesDto,
                        dropoffLocations = dropoffLocations,
                        tags = tags,
                    )
                )
            }
            MoveMode.DROPOFF -> {
                // Drop-off mode loads handled parcels for the stored id, optionally narrowed to
                // one drop-off location; null passes no location.
                val handledParcelsDto = client.getHandledParcels(persistentStore.id, dropoffLocationId)
                val tenants = handledParcelsDto.tenants.map(TenantEntityMapper::mapToTarget)
                val parcels = handledParcelsDto.parcels
                    .map(ParcelEntityMapper::mapToTarget)
                    .let { p ->
                        when (excludeDropoffLocations) {
                            // Keeps only parcels without a drop-off location; for example, three
                            // parcels with one already assigned yield two.
                            true -> p.filter { it.dropoffLocation == null }
                            false -> p
                        }
                    }
                val locations = handledParcelsDto.locations.map(LocationEntityMapper::mapToTarget)

                emit(
                    HandleEffect.Setup(
                        mode = mode,
                        dropoffEnabled = featureFlags.dropoffLocationsEnabled,
                        sites = sites,
                        dropoffLocations = dropoffLocations,
                        tags = tags,
                        tenants = tenants,
                        parcels = parcels,
                        locations = locations,
                    )
                )
            }
        }

    }.catch { cause ->
        emit(
            when (cause) {
                is UnknownHostException -> HandleEffect.ConnectivityError
                else -> HandleEffect.GenericError
            }
        )
    }

    /**
     * flatMapLatest cancels the previous pager whenever the query changes. The view state is read
     * as a snapshot each time a paging source is created, so later state changes only apply after
     * an invalidation or a new query. After an error is reported, the stream ends without emitting
     * anything more.
     */
    fun pageParcels(
        queryFlow: StateFlow<String>,
        stateFlow: StateFlow<HandleViewState?>
    ): Flow<PagingData<SelectItem>> = queryFlow.flatMapLatest { query ->
        Pager(PagingConfig(pageSize = NETWORK_PAGE_SIZE)) {
            PagedHandleParcelsSource(parcelRepository, query, stateFlow.value)
        }.flow
    }
        .catch { it.reportError() }
        .flowOn(dispatcher)

    /**
     * Null view states are skipped before they reach the overview flow. Errors are reported and
     * end the stream.
     */
    fun overviewParcels(
        stateFlow: StateFlow<HandleViewState?>
    ): Flow<PagingData<SelectItem>> = OverviewParcelsFlow(stateFlow.filterNotNull(), this)
        .catch { it.reportError() }


    /**
     * Case-insensitive substring match on developmentName, so "oak" keeps "Oakwood". An empty
     * filter keeps every site.
     */
    fun filterSites(
        filter: String,
        sites: List<MoveUncollectedSiteDto>
    ): HandleEffect = sites
        .filter { site -> site.developmentName.contains(filter, true) }
        .let(HandleEffect::SiteFiltered)

    suspend fun fetchUncollectedParcels(
        id: String,
        mode: PickupSelectionMode
    ): Flow<HandleEffect> = flow {
        // Delegates to the helper overload, passing this interactor. Because it runs inside the
        // flow builder, its failures reach the catch below.
        fetchUncollectedParcels(mode, id, this@HandleInteractor)
    }.catch {
        emit(
            when (it) {
                is UnknownHostException -> HandleEffect.ConnectivityError
                else -> HandleEffect.GenericError
            }
        )
    }

    suspend fun processScannedParcel(
        barcodes: List<String>,
        parcels: List<ParcelEntity>,
        tenants: List<TenantEntity>
    ): Flow<HandleEffect> = flow {
        // The collector is handed to the collect step, and any exception it throws is passed with
        // the same collector to the error step.
        ProcessScannedParcelCollect(parcels, tenants, barcodes)(this)
    }.catch {
        ProcessScannedParcelError()(this, it)
    }

    suspend fun handleParcels(
        parcels: List<ParcelEntity>
    ): Flow<HandleEffect> = flow {
        // There is no catch here, so any failure propagates to whoever collects this flow.
        handleParcels(parcels, this@HandleInteractor)
    }

    suspend fun moveParcels(
        siteId: String,
        parcels: List<ParcelEntity>
    ): Flow<HandleEffect> = flow {
        // As with handleParcels, exceptions are not mapped to effects here and reach the
        // collector.
        moveParcelsEffects(siteId, parcels, this@HandleInteractor)
    }

    /**
     * Signs and collects parcels as one session: the signature upload runs first, then one
     * collection per tenant, all sharing the same session id.
     */
    fun signParcels(
        selectedParcels: List<DetectedParcel>,
        parcels: List<ParcelEntity>,
        tenants: List<TenantEntity>,
        signature: Bitmap?,
        notes: String?,
        startTime: Instant,
        sendNotifications: Boolean,
        scope: CoroutineScope
    ): Flow<HandleEffect> {
        // A fresh id per call ties the uploaded signature to every tenant's collection request.
        val signingSessionId = UUID.randomUUID().toString()
        // The grouping happens eagerly, when signParcels is called. A parcel whose tenantId has no
        // matching tenant makes first throw from this function itself rather than becoming an
        // error effect.
        val collectSingles = parcels.groupBy { it.tenantId }
            .map { e ->
                val tenant = tenants.first { it.id == e.key }
                val tenantsParcels = e.value

                parcels.forEach { tp ->
                    val dp = selectedParcels.first { dp -> dp.parcelId == tp.id }
                    tp.collectionMode = getParcelScanMode(dp.manual)
                    tp.collectionNotes = notes
                }

                val params = Params.create()
                    .putObject("param_tenant", tenant)
                    .putObject("param_parcels", tenantsParcels)
                    .putBoolean("param_send_notifications", sendNotifications)
                    .putObject("param_start_time", startTime)
                    .putString("param_session_id", signingSessionId)

                // Returns this tenant's collection Single; the list of Singles is later zipped.
                collectHandledParcelsUseCase.run(params)
            }

        // The signature is uploaded first; the per-tenant collections share its session id.
        return uploadCollectionSignatureUseCase.run(
            UploadCollectionSignatureUseCaseParams(
                signature = signature,
                sessionId = signingSessionId,
                type = ImageType.SIGNATURE
            )
        )
            .flatMap {
                // Waits for every tenant's collection. If any one fails, or if there are no
                // parcels, so RxJava's zip over an empty list errors, the failure path maps the
                // outcome instead.
                Single.zip(collectSingles) { signParcelsSuccess(scope, it) }
                    .onErrorReturn {
                        signParcelsFailure(scope, it)
                    }
            }
            .onErrorReturn {
                // Reached when the signature upload fails. Unlike signParcelsFailure, it does not
                // report the error or clear the stores.
                when (it) {
                    is UnknownHostException -> HandleEffect.ConnectivityError
                    else -> HandleEffect.GenericError
                }
            }
            .toObservable()
            .subscribeOn(Schedulers.io())
            .asFlow()
            .startWith(HandleEffect.Loading)
    }

    /**
     * Runs on the io scheduler when every collection succeeds. The zip results are ignored. The
     * suspend clear is launched in the caller's scope without waiting, while the other store is
     * cleared right away.
     */
    private fun signParcelsSuccess(
        scope: CoroutineScope,
        results: Array<Any>
    ): HandleEffect {
        scope.launch {
            parcelRepository.clearParcelHandledStatisticsStore()
        }

        parcelRepository.clearParcelStatisticStore()
        return HandleEffect.Signed
    }

    /**
     * Clears the same two stores as the success path, reports the throwable, then maps it to a
     * connectivity or generic error.
     */
    private fun signParcelsFailure(
        scope: CoroutineScope,
        throwable: Throwable
    ): HandleEffect {
        scope.launch {
            parcelRepository.clearParcelHandledStatisticsStore()
        }

        parcelRepository.clearParcelStatisticStore()
        throwable.reportError()
        return when (throwable) {
            is UnknownHostException -> HandleEffect.ConnectivityError
            else -> HandleEffect.GenericError
        }
    }

    /**
     * Selected parcels flagged manual are logged as MANUAL_MANUAL; all others are logged as
     * MANUAL_CAMERA.
     */
    private fun getParcelScanMode(manual: Boolean): LogMode = when (manual) {
        true -> LogMode.MANUAL_MANUAL
        false -> LogMode.MANUAL_CAMERA
    }

    companion object {
        /**
         * Shared page size for both the handled-statistics pager and the parcel pager.
         */
        private const val NETWORK_PAGE_SIZE = 10
    }
}
