/*
 * Builds the offline history effects for one pickup session. It loads the session's parcels,
 * resolves the names of the users who logged them in and out, and joins mailroom and dropoff
 * location names. From these it emits a SessionSelected effect, merged with parcel capture images
 * and parcel tags. Parcels flow from getParcels through getLoggedInByUsers and both location DAOs
 * into mapParcelsToModel, and getLoggedOutBy then supplies the collector name. Most lookups fall
 * back to empty lists or blank Names, reporting the error, so the screen can still render.
 */
package galvito.android.modules.history.domain.offline

import com.galvito.database.database.AppDatabase
import com.galvito.database.entities.tenant.DropoffLocationEntity
import com.galvito.database.entities.parcel.ParcelEntity
import com.galvito.database.entities.parcel.ParcelLocationEntity
import com.galvito.imaging.models.ImageStore
import com.galvito.reporting.crash.reportError
import com.galvito.sync.date.DateUtils
import com.galvito.core.domain.usecase.Params
import galvito.android.domain.interactor.GetAccountAccessUseCase
import galvito.android.domain.interactor.parcels.GetParcelsUseCase
import galvito.android.domain.interactor.users.GetUserUseCase
import galvito.android.domain.interactor.users.GetUserUseCaseParams
import galvito.android.modules.history.model.offline.OfflineHistoryItem
import galvito.android.modules.history.model.offline.OfflineParcelItem
import galvito.android.modules.history.mvi.offline.Barcodes
import galvito.android.modules.history.mvi.offline.Name
import galvito.android.modules.history.mvi.offline.OfflineHistoryEffect
import galvito.android.modules.history.mvi.offline.OfflineHistoryEffect.ParcelCaptures
import galvito.android.modules.history.mvi.offline.OfflineHistoryEffect.ParcelTags
import galvito.android.modules.history.mvi.offline.OfflineHistoryEffect.SessionSelected
import galvito.android.modules.history.mvi.offline.OfflineHistoryEffect.UserAccessRetrieved
import galvito.android.modules.history.mvi.offline.SessionStatus
import galvito.android.modules.image.ImageDelegate
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.rx2.rxSingle

/**
 * Holds no state of its own beyond the injected collaborators, so each call builds an independent
 * stream.
 */
class HistorySessionInteractor @Inject constructor(
    private val appDatabase: AppDatabase,
    private val getParcelsUseCase: GetParcelsUseCase,
    private val getUserUseCase: GetUserUseCase,
    private val getAccountAccessUseCase: GetAccountAccessUseCase,
    private val imageDelegate: ImageDelegate
) {

    /**
     * Wraps the account access result in UserAccessRetrieved. On error it reports and emits
     * Nothing, so the subscriber sees a normal value instead of a terminated stream. Work is
     * subscribed on the io scheduler and delivered on the main thread.
     */
    fun getUserAccess(): Observable<OfflineHistoryEffect> =
        getAccountAccessUseCase.run(Params.EMPTY).map<OfflineHistoryEffect> {
            UserAccessRetrieved(it)
        }.toObservable()
            .onErrorReturn {
                reportError(it)
                OfflineHistoryEffect.Nothing
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * The result merges three sources: SessionSelected, the ParcelCaptures emissions and the
     * ParcelTags or Nothing effect. With mergeWith these arrive in whatever order they complete,
     * so a consumer must not assume SessionSelected is first. An error from getParcels is not
     * caught here and reaches the subscriber.
     */
    fun getSessionModel(historyItem: OfflineHistoryItem): Observable<OfflineHistoryEffect> {
        return getParcels(historyItem.sessionId, historyItem.tenantId)
            .flatMap { parcels ->
                getLoggedInByUsers(parcels)
                    .flatMap { loggedInByUsers ->
                        appDatabase.locationDao().getLocations()
                            .onErrorReturn { listOf() }
                            .toObservable()
                            .flatMap { mailroomLocations ->
                                appDatabase.dropoffLocationDao().getLocations()
                                    .onErrorReturn { listOf() }
                                    .toObservable()
                                    .map { dropoffLocations ->
                                        parcels
                                            // Newest first, by pickup time or else log-in time
                                            .sortedByDescending { parcel ->
                                                parcel.pickedUp ?: parcel.loggedIn
                                            }
                                            .map { parcel ->
                                                mapParcelsToModel(
                                                    parcel,
                                                    mailroomLocations,
                                                    dropoffLocations,
                                                    loggedInByUsers
                                                )
                                            }
                                    }
                            }
                    }.flatMap { parcelModels ->
                        getLoggedOutBy(parcels)
                            .map<OfflineHistoryEffect> { loggedOutBy ->
                                SessionSelected(
                                    historyItem.sessionId,
                                    Name(historyItem.firstName, historyItem.lastName),
                                    historyItem.room,
                                    if (historyItem.pickedUp != null) {
                                        // Status comes only from the session's pickedUp date, not
                                        // from any individual parcel's pickedUp.
                                        SessionStatus.COLLECTED
                                    } else {
                                        SessionStatus.UNCOLLECTED
                                    },
                                    historyItem.pickedUp?.let {
                                        // When the session was never picked up, both display
                                        // strings stay null.
                                        DateUtils.dateToDisplayFull(it)
                                    },
                                    historyItem.pickedUp?.let {
                                        DateUtils.dateToDisplayMinutes(it)
                                    },
                                    loggedOutBy,
                                    parcelModels.toMutableList()
                                )
                            }.mergeWith(imageDelegate
                                .getParcelCaptures(parcelModels.map {
                                    // Capture ids follow the same newest-first order as the parcel
                                    // models.
                                    it.id
                                }, 10)
                                .map {
                                    ParcelCaptures(it)
                                }
                            ).mergeWith(
                                appDatabase.parcelTagDao().getTags().map<OfflineHistoryEffect> {
                                    // Null entries from the DAO are dropped, so the effect carries
                                    // only real tags.
                                    ParcelTags(it.filterNotNull())
                                }.subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .onErrorReturn {
                                        reportError(it)
                                        OfflineHistoryEffect.Nothing
                                    }
                                    .toObservable()
                            )
                    }
            }
    }

    /**
     * Delegates directly to ImageDelegate with no error handling or scheduler change here.
     */
    fun getSignature(
        sessionId: String,
        secureCollection: Boolean,
        manualCollection: Boolean
    ): Observable<ImageStore> =
        imageDelegate.getSignature(sessionId, secureCollection, manualCollection)

    /**
     * Only the first parcel with a non-null loggedOutBy is looked up. For loggedOutBy values null,
     * "u2", "u3" it resolves "u2" and ignores "u3".
     */
    private fun getLoggedOutBy(parcels: List<ParcelEntity>): Observable<Name> {
        val loggedOutById = parcels.find {
            it.loggedOutBy != null
        }?.loggedOutBy
        return if (loggedOutById != null) {
            getUser(loggedOutById)
                .map {
                    Name(it.firstName, it.lastName)
                }.onErrorReturn {
                    // A failed lookup yields a blank Name, so SessionSelected is still built.
                    reportError(it)
                    Name()
                }
        } else {
            // With no collector recorded, a blank Name is emitted at once so the downstream map
            // still runs.
            Observable.just(Name())
        }
    }

    /**
     * distinct runs before filterNotNull, so ids [a, null, a, b] become [a, null, b] and then [a,
     * b], giving one lookup per user. Single.merge subscribes to all lookups, and toList waits for
     * every one. An empty parcel list gives an empty map. The map is keyed by the id on the
     * returned user.
     */
    private fun getLoggedInByUsers(parcels: List<ParcelEntity>): Observable<Map<String, Name>> {
        val distinctUsers = parcels.map { it.loggedInBy }.distinct().filterNotNull()
        return Single.merge(
            distinctUsers.map { id ->
                getUser(id).map {
                    it.id to Name(it.firstName, it.lastName)
                }.firstOrError()
                    .onErrorReturn {
                        // Each failed lookup becomes an entry under the "" key, so several
                        // failures collapse into one entry. Real parcel ids never match it, and
                        // those parcels get a null loggedInBy.
                        reportError(it)
                        "" to Name()
                    }
            }
        ).toList()
            .map {
                it.toMap()
            }
            .toObservable()
    }

    /**
     * Location names are found by a linear search per parcel. An unknown or missing location id
     * gives a null name.
     */
    private fun mapParcelsToModel(
        parcel: ParcelEntity,
        mailroomLocations: List<ParcelLocationEntity>,
        dropoffLocations: List<DropoffLocationEntity>,
        loggedInBy: Map<String, Name>
    ) = OfflineParcelItem(
        id = parcel.id,
        loggedInBy = parcel.loggedInBy?.let {
            // A user whose lookup failed is absent from the map, so this yields null.
            loggedInBy[it]
        },
        loggedInOnTime = DateUtils.dateToDisplayMinutes(parcel.loggedIn),
        loggedInOnDate = DateUtils.dateToDisplayFull(parcel.loggedIn),
        secureCollected = parcel.secureCollection,
        size = parcel.size,
        tags = parcel.tags,
        barcodes = Barcodes(
            parcel.data,
            parcel.data2,
            parcel.data3
        ),
        docId = parcel.po,
        quantity = parcel.quantity,
        trackingNumber = parcel.trackingNumber,
        courier = parcel.courier,
        notes = parcel.notes,
        collectionMode = parcel.collectionMode,
        collectionNotes = parcel.collectionNotes,
        location = mailroomLocations.find { it.id == parcel.mailroomLocation }?.name,
        dropoffLocation = dropoffLocations.find { it.id == parcel.dropoffLocation }?.name
    )

    /**
     * The session's tenantId is passed as the recipient filter, together with a limit of 1000
     * under the use case's string keys.
     */
    private fun getParcels(sessionId: String, recipientId: String): Observable<List<ParcelEntity>> =
        getParcelsUseCase.run(
            Params
                .create()
                .putString("param_session", sessionId)
                .putString("param_recipient", recipientId)
                .putInt("param_limit", 1000)
        ).toObservable()

    /**
     * Bridges the suspending use case into Rx. The coroutine starts on subscription, and a thrown
     * exception becomes onError for the callers' handlers.
     */
    private fun getUser(userId: String) =
        rxSingle {
            getUserUseCase.runSuspend(GetUserUseCaseParams(userId))
        }.toObservable()
}
