/*
 * Builds the history screen's detail view for one collection session as a stream of HistoryResult
 * values. getSessionModel first loads the session's parcels. It then resolves the users who logged
 * them in and out. Finally it merges a session summary, three photo lookups per parcel and the tag
 * list into one Observable. Photos come from local files when present; otherwise a download URL is
 * requested from ParcelRepository. getSignature returns either a bundled secure signature image,
 * written to a file on first use, or a remote signature URL with a local-file fallback. Per-item
 * lookups report errors and replace them with HistoryResult.Nothing or placeholder values, but an
 * error while loading the parcels themselves is not caught here.
 */
package galvito.android.modules.history.domain

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import galvito.android.R
import galvito.android.data.entities.room.entities.ParcelEntity
import galvito.android.data.entities.room.entities.UserEntity
import galvito.android.data.repositories.ParcelRepository
import galvito.android.data.repositories.datasources.AppDatabase
import galvito.android.domain.interactors.GetUserAccessUseCase
import galvito.android.domain.interactors.base.Params
import galvito.android.domain.interactors.parcels.GetParcelsUseCase
import galvito.android.domain.interactors.users.GetUserUseCase
import galvito.android.domain.models.Result
import galvito.android.modules.base.state.PhotoStore
import galvito.android.modules.history.intents.Barcodes
import galvito.android.modules.history.intents.HistoryResult
import galvito.android.modules.history.intents.HistoryResult.BarcodeCapture
import galvito.android.modules.history.intents.HistoryResult.ParcelCapture
import galvito.android.modules.history.intents.HistoryResult.ParcelOCRCapture
import galvito.android.modules.history.intents.HistoryResult.ParcelTags
import galvito.android.modules.history.intents.HistoryResult.SessionSelected
import galvito.android.modules.history.intents.Name
import galvito.android.modules.history.intents.SessionStatus
import galvito.android.modules.history.model.HistoryItem
import galvito.android.modules.history.model.ParcelItem
import galvito.android.utils.DateUtils
import galvito.android.utils.image.BitmapUtils
import galvito.android.utils.image.PhotoType
import galvito.android.utils.logging.reportError
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.ByteArrayOutputStream
import java.io.File
import javax.inject.Inject

/**
 * The context is used only to locate photo and signature files and to read the bundled signature
 * drawable.
 */
class SessionScreenInteractor @Inject constructor(
    private val appDatabase: AppDatabase,
    private val getParcelsUseCase: GetParcelsUseCase,
    private val getUserUseCase: GetUserUseCase,
    private val getUserAccessUseCase: GetUserAccessUseCase,
    private val parcelRepository: ParcelRepository,
    private val context: Context,
    ) {

    companion object {
        /**
         * Passed as the scale argument to BitmapUtils.resizeBitmap when the bundled secure
         * signature is first stored.
         */
        private const val COMPRESSION_RATIO = 0.5
        /**
         * File id under which the secure signature image is stored; it is one file shared by every
         * session, not one per session id.
         */
        private const val SECURE_SIGNED_ID = "secureSigned"
    }

    /**
     * Emits UserAccessRetrieved, or HistoryResult.Nothing after reporting an error, so the
     * subscriber sees a value instead of an error. Work runs on the io scheduler and results are
     * delivered on the main thread.
     */
    fun getUserAccess(): Observable<HistoryResult> {
        return getUserAccessUseCase.execute(Params.EMPTY)
            .toObservable()
            .map { user -> HistoryResult.UserAccessRetrieved(user) as HistoryResult }
            .onErrorReturn {
                reportError(it)
                HistoryResult.Nothing
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The parcels are loaded first because the user lookups, the parcel items and the photo
     * lookups all depend on that list.
     */
    fun getSessionModel(historyItem: HistoryItem): Observable<HistoryResult> {
        return getParcels(historyItem.sessionId).flatMap { parcelList ->
            getLoggedInByUsers(parcelList)
                .map { usersMap ->
                    return@map parcelList.sortedWith(compareByDescending { it.pickedUp ?: it.loggedIn }).map {
                        return@map mapParcelsToModel(it, usersMap)
                    }
                }
                .flatMap { parcels ->
                    val sessionModelObservable = getLoggedOutBy(parcelList)
                        .map { loggedOutByUser ->
                            return@map SessionSelected(
                                sessionId = historyItem.sessionId,
                                name = Name(firstName = historyItem.firstName, familyName = historyItem.lastName),
                                roomId = historyItem.room,
                                state = if (historyItem.pickedUp != null) SessionStatus.COLLECTED else SessionStatus.UNCOLLECTED,
                                collectedAt = DateUtils.dateToLocal(historyItem.pickedUp),
                                loggedOutByUser = loggedOutByUser,
                                parcels = parcels.toMutableList()
                            ) as HistoryResult
                        }

                    // Creates one lookup per parcel, each with its own error handler, so one
                    // failed photo does not cancel the rest. With no parcels, this merge completes
                    // without emitting.
                    val parcelOcrCaptures = Observable.merge(parcels.map { parcel ->
                        getParcelOcrCapture(parcel.id).map { ParcelOCRCapture(parcel.id, it) as HistoryResult }
                            .onErrorReturn {
                                reportError(it)
                                HistoryResult.Nothing
                            }
                    })

                    val parcelBarcodeCapture = Observable.merge(parcels.map { parcel ->
                        getParcelBarcodeCapture(parcel.id).map { BarcodeCapture(parcel.id, it) as HistoryResult }
                            .onErrorReturn {
                                reportError(it)
                                HistoryResult.Nothing
                            }
                    })

                    val parcelCapture = Observable.merge(parcels.map { parcel ->
                        getParcelCapture(parcel.id).map { ParcelCapture(parcel.id, it) as HistoryResult }
                            .onErrorReturn {
                                reportError(it)
                                HistoryResult.Nothing
                            }
                    })

                    // The three photo kinds interleave in whatever order their sources finish.
                    val photosObservable = Observable.merge(parcelOcrCaptures, parcelBarcodeCapture, parcelCapture)

                    // Tag loading is independent of the session's parcels, so it runs alongside
                    // the other sources instead of after them.
                    val tagsObservable = appDatabase.parcelTagDao().getTags()
                        .map { tags -> ParcelTags(tags) as HistoryResult }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .onErrorReturn {
                            reportError(it)
                            HistoryResult.Nothing
                        }
                        .toObservable()

                    // merge guarantees no order, so a photo result may arrive before the
                    // SessionSelected that lists its parcel. The consumer matches results by
                    // parcel id.
                    Observable.merge(sessionModelObservable, photosObservable, tagsObservable)
                }
        }
    }

    /**
     * Only the first parcel with a loggedOutBy value decides the name; other parcels' values are
     * ignored. An empty Name is emitted when no parcel has one or when the lookup fails.
     */
    private fun getLoggedOutBy(parcels: List<ParcelEntity>): Observable<Name> {
        return parcels.firstOrNull { parcel -> parcel.loggedOutBy != null }
            ?.loggedOutBy?.let {
                getUser(it)
                    .map { user -> Name(firstName = user.firstName, familyName = user.lastName) }
                    .onErrorReturn {
                        reportError(it)
                        Name()
                    }
            } ?: Observable.just(Name())
    }

    /**
     * Each distinct non-null user id is looked up once. For example, loggedInBy values u1, u1,
     * null, u2 give two lookups. An empty parcel list yields an empty map.
     */
    private fun getLoggedInByUsers(parcels: List<ParcelEntity>): Observable<Map<String, Name>> {
        return parcels.map { it.loggedInBy }.toSet().filterNotNull().map {
            // firstOrError takes only the first user value, so the Single can complete and toList
            // can finish.
            getUser(it).map { user -> Pair(user.id, Name(firstName = user.firstName, familyName = user.lastName)) }
                .firstOrError()
                .onErrorReturn {
                    // A failed lookup is reported and replaced by a placeholder pair, so the list
                    // still completes and the other users still resolve.
                    reportError(it)
                    Pair("", Name())
                }
        }.let {
            Single.merge(it)
                .toList()
                .map { it.toMap() }
                .toObservable()
        }
    }

    /**
     * name is null when the parcel has no loggedInBy or when that user id is missing from the map.
     */
    private fun mapParcelsToModel(parcel: ParcelEntity, users: Map<String, Name>) =
        ParcelItem(
            id = parcel.id,
            name = parcel.loggedInBy?.let { users[it] },
            loggedInLocalTime = DateUtils.dateToTime(parcel.loggedIn),
            loggedInLocalDate = DateUtils.dateToLocal(parcel.loggedIn),
            secureCollection = parcel.secureCollection,
            size = parcel.size,
            tags = parcel.tags,
            barcode = Barcodes(primary = parcel.data, secondary = parcel.data2, tertiary = parcel.data3),
            trackingNumber = parcel.trackingNumber,
            courierServiceName = parcel.courier,
            notes = parcel.notes
        )

    /**
     * No error handler is attached here, so a failure to load parcels reaches the subscriber of
     * getSessionModel as an error.
     */
    private fun getParcels(sessionId: String): Observable<List<ParcelEntity>> {
        val params = Params.create()
        params.putString("param_session", sessionId)
        params.putInt("param_limit", 1000)
        return getParcelsUseCase.execute(params).toObservable()
    }

    /**
     * Callers take only the first emitted user.
     */
    private fun getUser(userId: String): Observable<UserEntity> {
        val params = Params.create()
        params.putString("param_user", userId)
        return getUserUseCase.execute(params).toObservable()
    }

    /**
     * A local file named by the parcel id wins. Otherwise Success maps to a URL, Error maps to
     * notAvailable, and Loading maps to a default PhotoStore.
     */
    private fun getParcelOcrCapture(parcelId: String): Observable<PhotoStore> {
        val file = BitmapUtils.getFile(parcelId, PhotoType.PHOTO_TYPE_PARCEL, context)
        return if (file.exists()) {
            Observable.just(PhotoStore(isLoading = false, bitmap = file))
        } else {
            parcelRepository.getParcelPhotoDownloadUrl(parcelId)
                .map { result ->
                    when (result) {
                        is Result.Success -> PhotoStore(isLoading = false, url = result.data)
                        is Result.Error -> PhotoStore(isLoading = false, notAvailable = true)
                        is Result.Loading -> PhotoStore()
                    }
                }
                .subscribeOn(Schedulers.io())
                .toObservable()
        }
    }

    /**
     * Follows the same rules as the OCR photo, but the local file uses the parcel id with a
     * _barcode suffix.
     */
    private fun getParcelBarcodeCapture(parcelId: String): Observable<PhotoStore> {
        val file = BitmapUtils.getFile("${parcelId}_barcode", PhotoType.PHOTO_TYPE_PARCEL, context)
        return if (file.exists()) {
            Observable.just(PhotoStore(isLoading = false, bitmap = file))
        } else {
            parcelRepository.getBarcodePhotoDownloadUrl(parcelId)
                .map { result ->
                    when (result) {
                        is Result.Success -> PhotoStore(isLoading = false, url = result.data)
                        is Result.Error -> PhotoStore(isLoading = false, notAvailable = true)
                        is Result.Loading -> PhotoStore()
                    }
                }
                .subscribeOn(Schedulers.io())
                .toObservable()
        }
    }

    /**
     * Follows the same rules again, but the local file uses a _capture suffix.
     */
    private fun getParcelCapture(parcelId: String): Observable<PhotoStore> {
        val file = BitmapUtils.getFile("${parcelId}_capture", PhotoType.PHOTO_TYPE_PARCEL, context)
        return if (file.exists()) {
            Observable.just(PhotoStore(isLoading = false, bitmap = file))
        } else {
            parcelRepository.getCapturePhotoDownloadUrl(parcelId)
                .map { result ->
                    when (result) {
                        is Result.Success -> PhotoStore(isLoading = false, url = result.data)
                        is Result.Error -> PhotoStore(isLoading = false, notAvailable = true)
                        is Result.Loading -> PhotoStore()
                    }
                }
                .subscribeOn(Schedulers.io())
                .toObservable()
        }
    }

    /**
     * Secure collections always get the shared bundled image whatever the session id. That branch
     * runs at call time on the calling thread, including the first-use decode and write.
     */
    fun getSignature(sessionId: String, secureCollection: Boolean): Observable<PhotoStore> {
        return if (secureCollection){
            Observable.just(PhotoStore(isLoading = false, bitmap = getSignatureFromLocal(sessionId, true)))
        } else {
            parcelRepository.getSessionDownloadSignature(sessionId)
                .subscribeOn(Schedulers.io())
                .map {
                    return@map PhotoStore(
                        isLoading = false,
                        url = it.url
                    )
                }
                .onErrorReturn {
                    reportError(it)
                    // Any exception while resolving the local file also yields notAvailable, so
                    // this fallback itself never errors.
                    try {
                        val file = getSignatureFromLocal(sessionId)
                        return@onErrorReturn if (file.exists()) {
                            PhotoStore(isLoading = false, bitmap = file)
                        } else {
                            PhotoStore(isLoading = false, notAvailable = true)
                        }
                    } catch (exception: Exception) {
                        return@onErrorReturn PhotoStore(
                            isLoading = false,
                            notAvailable = true
                        )
                    }
                }
                .toObservable()
        }
    }

    /**
     * With secureSignature true, sessionId is ignored.
     */
    private fun getSignatureFromLocal(sessionId: String = "", secureSignature: Boolean = false): File {
        return if (!secureSignature) {
            BitmapUtils.getFile(sessionId, PhotoType.PHOTO_TYPE_SIGNATURE, context)
        } else {
            getSecureSignature()
        }
    }

    // Stores the bundled secure signature image the first time it is requested
    private fun getSecureSignature(): File {
        var file = BitmapUtils.getFile(SECURE_SIGNED_ID, PhotoType.PHOTO_TYPE_SIGNATURE, context)

        // Only the first call decodes, resizes, compresses and stores the drawable; later calls
        // reuse the stored file. If decoding returns null, both steps are skipped and an empty
        // byte array is stored.
        if (!file.exists()) {
            val bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.secure_signature)
            val sclReducedPreRotationCompressedImage = bitmap?.let { BitmapUtils.resizeBitmap(it, COMPRESSION_RATIO) }
            val stream = ByteArrayOutputStream()
            // Android ignores the quality argument for PNG, so the size reduction comes from the
            // resize step.
            sclReducedPreRotationCompressedImage?.compress(Bitmap.CompressFormat.PNG, 40, stream)
            // storePhoto returns a pair, and its second element is the stored file returned to the
            // caller.
            file = BitmapUtils.storePhoto(
                PhotoType.PHOTO_TYPE_SIGNATURE,
                stream.toByteArray(),
                SECURE_SIGNED_ID,
                context
            ).second
        }
        return file
    }
}
