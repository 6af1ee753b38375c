/*
 * Brings parcel data together from the server API, the local Room database and Store5 caches.
 * Local edits go through syncParcel, which writes the parcel table and adds a POST or PUT to the
 * request queue. postParcel and putParcel later send a queued parcel and push its local
 * recordModified one second past the server's. Handling statistics pass through a Store whose
 * source of truth is the statistics table, while handled-parcel pages come from a Store that has
 * only a fetcher. Offline history is a Paging flow over a raw query that historyQuery assembles
 * from the filters, and the dashboard counters are Room flows bounded by the local start of the
 * day.
 */
package galvito.android.data.repositories

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.room.EmptyResultSetException
import androidx.sqlite.db.SimpleSQLiteQuery
import com.galvito.api.dto.HandlingStatsDto
import com.galvito.api.dto.PageDto
import com.galvito.api.dto.ScanningTimeDto
import com.galvito.api.dto.UrlDto
import com.galvito.api.dto.move.MoveHeldDropoffDto
import com.galvito.api.dto.parcels.ParcelAuditDto
import com.galvito.api.dto.parcels.ParcelDeletionSyncDto
import com.galvito.api.dto.parcels.ParcelDetailsDto
import com.galvito.api.dto.parcels.ParcelDto
import com.galvito.api.dto.parcels.ParcelImagesDto
import com.galvito.api.dto.parcels.configuration.ParcelIdentifierGeneratedDto
import com.galvito.api.service.GalvitoApiService
import com.galvito.core.domain.model.Result
import com.galvito.database.database.AppDatabase
import com.galvito.database.entities.parcel.ParcelEntity
import com.galvito.database.entities.statistic.StatisticEntity
import com.galvito.database.entities.sync.EntityType
import com.galvito.database.entities.sync.RequestQueueEntity
import com.galvito.database.entities.sync.RequestType
import com.galvito.database.mapper.ParcelEntityMapper
import com.galvito.feature_flags.flags.FeatureFlags
import com.galvito.imaging.service.ImageService
import com.galvito.reporting.crash.reportError
import com.galvito.security.store.PersistentStore
import com.galvito.store.extension.clearKey
import com.galvito.sync.date.DateUtils
import com.skydoves.sandwich.ApiResponse
import galvito.android.data.repositories.errors.SyncError
import galvito.android.modules.handle.domain.PagedHandledStatsRequest
import galvito.android.modules.history.model.ParcelHistorySearchByModel
import io.reactivex.Completable
import io.reactivex.Single
import java.io.File
import java.time.Instant
import java.time.LocalDate
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx2.rxSingle
import org.mobilenativefoundation.store.store5.Fetcher
import org.mobilenativefoundation.store.store5.SourceOfTruth
import org.mobilenativefoundation.store.store5.Store
import org.mobilenativefoundation.store.store5.StoreBuilder
import retrofit2.HttpException
import retrofit2.Response

/**
 * persistentStore supplies the developmentId and id sent with requests, and featureFlags picks the
 * multimailroom and duplication-scope branches below.
 */
class ParcelRepository @Inject constructor(
    private val client: GalvitoApiService,
    private val s3Source: ImageService,
    private val persistentStore: PersistentStore,
    private val appDatabase: AppDatabase,
    private val featureFlags: FeatureFlags
) {
    companion object {
        /**
         * The statistics table holds one row; every reader asks for this key.
         */
        const val STATISTICS_KEY = 0
        /**
         * Rows loaded per history page; with placeholders off, the list holds only rows already
         * loaded.
         */
        const val HISTORY_PAGE_SIZE = 20
    }

    /**
     * Handling statistics of the current user and site. Fetched from the server and kept in the
     * statistics table, which is also what the arrival tab reads in multimailroom mode.
     */
    @get:JvmName("parcelStatisticsStoreValue")
    val parcelStatisticsStore: Store<Int, StatisticEntity> by lazy {
        // The fetcher ignores its key and always calls the server with the development id, the
        // stored id and the device's UTC offset. The writer wipes the table before inserting, so
        // after each fetch one row remains, with id equal to the key: key 0 gives row id 0. The
        // reader ignores the key as well, so any key reads whatever get() returns.
        StoreBuilder.from(
            Fetcher.of { _: Int ->
                client.getHandlingStats(persistentStore.developmentId, persistentStore.id, DateUtils.utcOffset())
            },
            SourceOfTruth.of<Int, HandlingStatsDto, StatisticEntity>(
                reader = { appDatabase.statisticsDao().get() },
                writer = { key, stats ->
                    appDatabase.statisticsDao().wipe()
                    appDatabase.statisticsDao().insert(
                        StatisticEntity(
                            id = key,
                            scannedToday = stats.scannedToday,
                            collectedToday = stats.collectedToday,
                            droppedOffToday = stats.droppedOffToday,
                            beingHandled = stats.beingHandled
                        )
                    )
                },
                delete = { key -> appDatabase.statisticsDao().deleteStatistic(key) },
                deleteAll = { appDatabase.statisticsDao().wipe() }
            )
        ).build()
    }

    /**
     * Built with a fetcher and no source of truth, so no table backs these pages; each
     * PagedHandledStatsRequest passes its query, page and page size straight to the server call.
     */
    @get:JvmName("parcelHandledStatisticsStoreValue")
    private val parcelHandledStatisticsStore: Store<PagedHandledStatsRequest, PageDto<MoveHeldDropoffDto>> by lazy {
        StoreBuilder.from(Fetcher.of { request: PagedHandledStatsRequest ->
            client.getHandledParcelsStats(request.query, request.page, request.pageSize)
        }).build()
    }

    fun getParcelStatisticsStore(): Store<Int, StatisticEntity> = parcelStatisticsStore

    fun getParcelHandledStatisticsStore(): Store<PagedHandledStatsRequest, PageDto<MoveHeldDropoffDto>> =
        parcelHandledStatisticsStore

    /**
     * Refetches the handling statistics in the background. Only multimailroom sites have them.
     */
    fun clearParcelStatisticStore() {
        // Without multimailroom nothing is cleared, and the statistics row keeps its last value.
        if (featureFlags.multimailroomEnabled) {
            parcelStatisticsStore.clearKey(STATISTICS_KEY)
        }
    }

    /**
     * Drops every cached entry of this store, not a single key.
     */
    suspend fun clearParcelHandledStatisticsStore() {
        parcelHandledStatisticsStore.clear()
    }

    // Counters of the arrival dashboard, counted from the start of the local day.
    val parcelsCollected: Flow<Int?>
        get() = appDatabase.parcelDao().parcelCollected(startOfToday())

    /**
     * Unlike the collected and scanned counters, this one takes no day bound, and neither does
     * parcelsHeld.
     */
    val parcelsExpected: Flow<Int?>
        get() = appDatabase.parcelDao().getParcelsExpected()

    val parcelsHeld: Flow<Int?>
        get() = appDatabase.parcelDao().getParcelsHeld()

    /**
     * A null count from the DAO becomes 0, so collectors always get an Int.
     */
    fun getParcelsScannedSince(): Flow<Int> =
        appDatabase.parcelDao().getParcelsScannedSince(startOfToday()).map { it ?: 0 }

    /**
     * Local midnight of today as an instant: in a zone two hours ahead of UTC, 00:00 local is
     * 22:00 UTC of the previous day. Each getter calls it anew, so a flow obtained before midnight
     * keeps the earlier day's bound.
     */
    private fun startOfToday(): Instant =
        LocalDate.now(DateUtils.zoneIdLocal).atStartOfDay(DateUtils.zoneIdLocal).toInstant()

    fun getParcels(sessionID: String, recipientId: String, limit: Int): Single<List<ParcelEntity>> =
        appDatabase.parcelDao().getParcels(sessionID, recipientId, limit)

    fun getHeldParcelsFromTenant(tenantId: String): Single<List<ParcelEntity>> =
        appDatabase.parcelDao().getHeldParcelsByTenant(tenantId)

    /**
     * The text is wrapped for a substring LIKE, so 12 becomes %12%; unlike the history search, it
     * is not trimmed.
     */
    fun getUncollectedParcels(query: String) =
        appDatabase.parcelDao().getUncollectedParcels("%$query%")

    fun getUncollectedParcels(parcelIds: List<String>) =
        appDatabase.parcelDao().getUncollectedParcels(parcelIds)

    /**
     * A session of the tenant that still has parcels held, or a new session id.
     */
    fun getOpenSessionId(tenantId: String): Single<String> =
        appDatabase.parcelDao().getOpenSessionId(tenantId).map { it ?: UUID.randomUUID().toString() }
            .onErrorResumeNext { e: Throwable ->
                if (e is EmptyResultSetException) Single.just(UUID.randomUUID().toString()) else Single.error<String>(e)
            }

    /**
     * Looks for the code among held parcels, of this recipient only when duplication is scoped per
     * recipient.
     */
    fun checkBarcodeExists(code: String, tenantId: String): Single<Boolean> =
        if (featureFlags.isDuplicationRecipientScoped) {
            // Recipient-scoped: the same code held for another tenant does not count as a
            // duplicate.
            appDatabase.parcelDao().checkHeldBarcodeExists(code, tenantId)
        } else {
            // Site-wide: any held parcel with this code counts, whoever it is for.
            appDatabase.parcelDao().checkHeldBarcodeExists(code)
        }

    /**
     * Offline history: parcels grouped by session and recipient, from the local database only.
     */
    internal fun pageHistory(
        query: String,
        checkedInFrom: Long,
        checkedInTo: Long,
        checkedOutFrom: Long,
        checkedOutTo: Long,
        held: Boolean,
        collected: Boolean,
        sortBy: ParcelHistorySearchByModel,
        asc: Boolean,
    ) = Pager(PagingConfig(pageSize = HISTORY_PAGE_SIZE, enablePlaceholders = false)) {
        // Paging calls this factory for each new paging source, so the SQL is rebuilt each time
        // from the same captured filters.
        appDatabase.parcelDao().pageHistory(
            historyQuery(query, checkedInFrom, checkedInTo, checkedOutFrom, checkedOutTo, held, collected, sortBy, asc)
        )
    }.flow

    /**
     * Builds the SQL with ? placeholders and appends args in the same order as those placeholders,
     * which is what binds each value to the right one.
     */
    private fun historyQuery(
        query: String,
        checkedInFrom: Long,
        checkedInTo: Long,
        checkedOutFrom: Long,
        checkedOutTo: Long,
        held: Boolean,
        collected: Boolean,
        sortBy: ParcelHistorySearchByModel,
        asc: Boolean,
    ): SimpleSQLiteQuery {
        val conditions = mutableListOf<String>()
        val args = mutableListOf<Any>()
        // A blank search adds no text filter at all.
        if (query.isNotBlank()) {
            conditions.add(
                "(t.firstName LIKE ? OR t.lastName LIKE ? OR t.room LIKE ? OR p.data LIKE ? OR p.trackingNumber LIKE ?)"
            )
            // One argument per placeholder above, five in all, each the trimmed text inside %, so
            // " smith " gives %smith%.
            repeat(5) { args.add("%${query.trim()}%") }
        }
        // A zero bound means the bound is not set.
        if (checkedInFrom > 0) { conditions.add("p.loggedIn >= ?"); args.add(checkedInFrom) }
        if (checkedInTo > 0) { conditions.add("p.loggedIn <= ?"); args.add(checkedInTo) }
        if (checkedOutFrom > 0) { conditions.add("p.pickedUp >= ?"); args.add(checkedOutFrom) }
        if (checkedOutTo > 0) { conditions.add("p.pickedUp <= ?"); args.add(checkedOutTo) }
        when {
            // With both flags there is no status filter. Held alone keeps parcels not picked up,
            // and collected alone keeps those picked up. With neither, the condition 0 matches no
            // row, so the history is empty.
            held && collected -> Unit
            held -> conditions.add("p.pickedUp IS NULL")
            collected -> conditions.add("p.pickedUp IS NOT NULL")
            else -> conditions.add("0")
        }
        // Conditions are joined with AND. For example, search ab with held only gives WHERE (…)
        // AND p.pickedUp IS NULL with five args. The WHERE is left out only for a blank search
        // with no bounds and both flags set.
        val where = if (conditions.isEmpty()) "" else "WHERE " + conditions.joinToString(" AND ")
        val direction = if (asc) "ASC" else "DESC"
        // Only fixed column names and ASC or DESC are spliced into the text; every user value goes
        // through args.
        val order = when (sortBy) {
            ParcelHistorySearchByModel.RECIPIENT_NAME -> "t.firstName $direction, t.lastName $direction"
            // lastUpdated is the select alias: for each group, the latest loggedIn, with
            // recordModified used for parcels that have none.
            ParcelHistorySearchByModel.LAST_MODIFIED -> "lastUpdated $direction"
        }
        // Gives one row per session and tenant. WHERE runs before GROUP BY, so count and the dates
        // cover only matching parcels, and the inner join leaves out parcels with no tenant row.
        // MAX(p.pickedUp) skips nulls in SQLite, so it is null only when no matching parcel of the
        // group was picked up.
        return SimpleSQLiteQuery(
            "SELECT p.sessionID AS sessionId, p.tenantId AS tenantId, t.firstName AS firstName, " +
                "t.lastName AS lastName, t.room AS room, COUNT(p.id) AS count, " +
                "MAX(COALESCE(p.loggedIn, p.recordModified)) AS lastUpdated, MAX(p.pickedUp) AS pickedUp " +
                "FROM ParcelEntity p INNER JOIN TenantEntity t ON t._id = p.tenantId $where " +
                "GROUP BY p.sessionID, p.tenantId ORDER BY $order",
            args.toTypedArray()
        )
    }

    /**
     * Stores the parcel and queues it for the server: a POST for a new parcel, otherwise a PUT
     * that replaces any PUT still waiting for it.
     */
    fun syncParcel(parcel: ParcelEntity): Single<Unit> {
        // The stamp is set on the caller's object before either branch, so both the insert and the
        // update store it.
        parcel.recordModified = DateUtils.instant
        // The existence check runs on subscription, not when syncParcel is called; a known id
        // takes the PUT path and any other id takes the POST path.
        return Single.fromCallable { appDatabase.parcelDao().entityExits(parcel.id) }
            .flatMap { exists -> if (exists) syncPutParcel(parcel) else syncPostParcel(parcel) }
    }

    /**
     * andThen queues the POST only after the insert completes; a failure is reported and still
     * reaches the subscriber.
     */
    private fun syncPostParcel(parcel: ParcelEntity): Single<Unit> =
        appDatabase.parcelDao().insertX(parcel)
            .andThen(queueRequest(parcel, RequestType.POST))
            .toSingleDefault(Unit)
            .doOnError { reportError(SyncError(EntityType.PARCEL, RequestType.POST, parcel.id, it)) }

    /**
     * Only earlier PUT entries for this id are removed, so a pending POST stays queued. A failing
     * removal is ignored so that the new PUT is still queued, but a failing update stops the chain
     * before both steps.
     */
    private fun syncPutParcel(parcel: ParcelEntity): Single<Unit> =
        appDatabase.parcelDao().updateParcel(parcel)
            .andThen(
                appDatabase.requestQueueDao().removeRequestsOnTypeX(parcel.id, RequestType.PUT)
                    .onErrorComplete()
            )
            .andThen(queueRequest(parcel, RequestType.PUT))
            .toSingleDefault(Unit)
            .doOnError { reportError(SyncError(EntityType.PARCEL, RequestType.PUT, parcel.id, it)) }

    /**
     * Besides the id and the two types, each entry stores parcel.hashCode() as taken at queue
     * time.
     */
    private fun queueRequest(parcel: ParcelEntity, type: RequestType): Completable =
        appDatabase.requestQueueDao().insertX(
            RequestQueueEntity(parcel.id, type, EntityType.PARCEL, 0, parcel.hashCode())
        )

    // Requests sent by the outbound sync queue. The stored stamp is set one second past the
    // server's, so the next inbound sync does not bring the same record back as newer.
    fun postParcel(parcel: ParcelEntity): Single<Boolean> =
        client.postParcel(ParcelEntityMapper.mapToSource(parcel))
            .flatMap { updateRecordModified(it) }

    fun putParcel(parcel: ParcelEntity): Single<Boolean> =
        client.putParcelX(parcel.id, ParcelEntityMapper.mapToSource(parcel))
            .flatMap { updateRecordModified(it) }

    /**
     * A server stamp of 10:00:00 is stored as 10:00:01; the Single yields true once the local
     * update completes.
     */
    private fun updateRecordModified(parcel: ParcelDto): Single<Boolean> =
        appDatabase.parcelDao().updateParcelModified(parcel.id, parcel.recordModified.plusSeconds(1))
            .toSingleDefault(true)

    /**
     * Deletes on the server only; the local row is not touched here. Success maps to true, and
     * errors stay errors.
     */
    fun deleteParcel(parcelUid: String): Single<Boolean> =
        client.deleteParcel(parcelUid).map { true }

    fun getParcelUpdate(
        since: Instant,
        to: Instant,
        developmentId: Int,
        page: Int,
        pageSize: Int,
        sort: String
    ): Single<PageDto<ParcelDto>> = client.getParcelUpdate(since, to, developmentId, page, pageSize, sort)

    /**
     * Sends the ids held locally; the answer holds the ones deleted on the server.
     */
    fun getDeletedParcels(parcelIds: List<String>, developmentId: Int): Single<List<String>> =
        client.getDeletedParcels(developmentId, ParcelDeletionSyncDto(parcelIds)).map { it.parcelIds }

    /**
     * The response body is dropped, so success yields Unit.
     */
    fun addScanTimeStat(scanTime: ScanningTimeDto): Single<Unit> =
        client.addScanTimeStat(scanTime).map { }

    /**
     * HTTP errors come out as [HttpException], so callers can tell a disabled incrementer (412).
     */
    fun generateParcelIdentifier(): Single<ParcelIdentifierGeneratedDto> = rxSingle {
        // Success returns the body. An error whose payload is a Retrofit Response becomes an
        // HttpException, so its status code stays readable, and any other error payload becomes an
        // IllegalStateException. A transport exception is rethrown as is, and rxSingle turns each
        // throw into an error of the returned Single.
        when (val response = client.generateParcelIdentifier(persistentStore.developmentId)) {
            is ApiResponse.Success -> response.data
            is ApiResponse.Failure.Error -> throw (response.payload as? Response<*>)?.let(::HttpException)
                ?: IllegalStateException("Identifier generation failed")
            is ApiResponse.Failure.Exception -> throw response.throwable
        }
    }

    /**
     * The ApiResponse is handed back unchanged, so the caller deals with failures.
     */
    suspend fun getParcelAudit(barcodes: List<String>): ApiResponse<List<ParcelDetailsDto>> =
        client.getParcelAudit(ParcelAuditDto(barcodes))

    /**
     * Only success is wrapped in Result.Success; a failure stays an error of the Single rather
     * than a Result value.
     */
    fun getParcelImages(parcelId: String): Single<Result<ParcelImagesDto>> =
        client.getParcelImages(parcelId).map<Result<ParcelImagesDto>> { Result.Success(it) }

    // Upload and download addresses of images; uploads go straight to the returned URL.
    fun getParcelPhotoUploadUrl(parcelId: String): Single<String> =
        client.getParcelPhotoUploadUrl(parcelId).map { it.url }

    fun getBarcodePhotoUploadUrl(parcelId: String): Single<String> =
        client.getBarcodePhotoUploadUrl(parcelId).map { it.url }

    fun getCapturePhotoUploadUrl(parcelId: String): Single<String> =
        client.getCapturePhotoUploadUrl(parcelId).map { it.url }

    /**
     * Unlike the photo URLs, these return the whole UrlDto rather than just its url.
     */
    fun getSessionUploadSignature(sessionId: String): Single<UrlDto> =
        client.getSessionSignatureUploadUrl(sessionId)

    fun getSessionDownloadSignature(sessionId: String): Single<UrlDto> =
        client.getSessionSignatureDownloadUrl(sessionId)

    /**
     * Sends the file to the given URL through ImageService; the Boolean is whatever that service
     * reports.
     */
    fun uploadPhoto(url: String, file: File): Single<Boolean> =
        s3Source.uploadImageFile(url, file)
}
