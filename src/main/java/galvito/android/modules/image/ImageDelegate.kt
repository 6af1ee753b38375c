/*
 * Resolves the images for parcels and for collection signatures, and caches parcel results in
 * memory. A parcel lookup checks the cache first, then local photo files, and only then asks
 * ParcelRepository for remote URLs; each outcome becomes an ImageEntityStore with per-type
 * ImageStore entries. Cache writes and flow updates run on one private single-thread dispatcher,
 * so they run in the order they are launched. Signature lookup asks the repository for a download
 * URL and falls back to a local file, a bundled drawable or an error store.
 */
package galvito.android.modules.image

import android.content.Context
import android.graphics.Bitmap
import com.galvito.api.dto.parcels.ParcelImagesDto
import com.galvito.core.domain.model.Result
import com.galvito.imaging.models.ImageEntityStore
import com.galvito.imaging.models.ImageStore
import com.galvito.imaging.models.ImageStores
import com.galvito.imaging.models.ImageType
import com.galvito.mobile_utils.image.ImageUtils
import com.galvito.mobile_utils.image.PhotoType
import com.galvito.reporting.crash.reportError
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation
import galvito.android.R
import galvito.android.data.repositories.ParcelRepository
import io.github.reactivecircus.cache4k.Cache
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.merge
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.newSingleThreadContext
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow

@Singleton
class ImageDelegate @Inject constructor(
    private val context: Context,
    private val parcelRepository: ParcelRepository,
) {
    /**
     * Single thread, so the queued cache writes and the flow refresh never run concurrently and
     * keep their launch order.
     */
    private val dispatcher: CoroutineDispatcher = newSingleThreadContext("ImageDelegateContext")
    /**
     * Holds at most 500 parcel entries, keyed by parcel id, each dropped 10 minutes after its last
     * write.
     */
    val cache = Cache.Builder<String, ImageEntityStore>()
        .maximumCacheSize(500)
        .expireAfterWrite(10.minutes)
        .build()
    /**
     * Observers get a fresh value only when updateImageFlow reassigns it after a successful
     * lookup.
     */
    val imageFlow = MutableStateFlow(cache.asMap())

    fun getParcelCaptures(
        parcelIds: List<String>,
        buffer: Int = 10,
    ): Observable<List<ImageEntityStore>> {
        // merge emits results in completion order, not input order, and buffer groups them; for
        // example, 25 ids with the default give lists of 10, 10 and 5, the last list coming when
        // all sources finish.
        return parcelIds.map { getParcelCaptures(it).toObservable() }
            .merge()
            .buffer(buffer)
    }

    fun getParcelCaptures(
        parcelId: String,
    ): Single<ImageEntityStore> {
        val cachedStore = cache.get(parcelId)
        // A placeholder entry has null stores, so it fails this check and the parcel is resolved
        // again rather than returned half-built.
        if (cachedStore != null && cachedStore.stores?.isEmpty() == false) {
            return Single.just(cachedStore)
        }

        // placeholder entry while the images are being resolved
        GlobalScope.launch(dispatcher) {
            withContext(dispatcher) {
                cache.put(parcelId, ImageEntityStore(parcelId, null))
            }
        }

        return getParcelImages(parcelId).doOnSuccess {
            GlobalScope.launch(dispatcher) {
                withContext(dispatcher) {
                    cache.put(parcelId, it)
                }
            }
            // Launched after the cache write above, so the snapshot it publishes includes this
            // parcel.
            updateImageFlow()
        }
    }

    private fun getParcelImages(
        parcelId: String,
    ): Single<ImageEntityStore> {
        // The three candidate local files are named after the parcel id, with the suffixes
        // _barcode and _capture for the second and third.
        val ocrFile = ImageUtils.getFile(parcelId, PhotoType.PHOTO_TYPE_PARCEL, context)
        val barcodeFile = ImageUtils.getFile(
            "${parcelId}_barcode", PhotoType.PHOTO_TYPE_PARCEL, context
        )
        val captureFile = ImageUtils.getFile(
            "${parcelId}_capture", PhotoType.PHOTO_TYPE_PARCEL, context
        )

        // If any one of the three local files exists, the network is skipped. Files that are
        // missing in that set get a null file.
        val localImages = ocrFile.exists() || barcodeFile.exists() || captureFile.exists()
        return if (!localImages) {
            // A Success with all four URLs null is thrown inside map, and onErrorReturn turns it
            // and any other failure into Result.Error, so the Single does not fail on these.
            parcelRepository.getParcelImages(parcelId)
                .map {
                    if (it is Result.Success && it.data.ocrUrl == null
                        && it.data.barcodeUrl == null
                        && it.data.captureUrl == null
                        && it.data.previewUrl == null
                    ) {
                        throw Error("No remote parcel images found")
                    }
                    return@map it
                }
                .onErrorReturn {
                    Result.Error(it)
                }
                .map {
                    // Only Result.Error sets the error flag; no local file exists on this path, so
                    // every store built from an Error carries error = true.
                    when (it) {
                        is Result.Success -> {
                            createImageEntityStore(
                                parcelId,
                                ocrFile,
                                barcodeFile,
                                captureFile,
                                false,
                                it.data
                            )
                        }
                        is Result.Error -> {
                            createImageEntityStore(
                                parcelId,
                                ocrFile,
                                barcodeFile,
                                captureFile,
                                true,
                                null
                            )
                        }
                        is Result.Loading -> {
                            // Loading has no URLs and no local files here, so every store gets
                            // loading = false and error = false.
                            createImageEntityStore(
                                parcelId,
                                ocrFile,
                                barcodeFile,
                                captureFile,
                                false,
                                null
                            )
                        }
                    }
                }
        } else {
            // Built directly with loading = false and no URLs, because a local copy was found; any
            // of the three files that is absent is stored as a null file.
            val imageEntityStore =
                ImageEntityStore(parcelId, ImageStores(
                    ImageStore(
                        type = ImageType.OCR,
                        loading = false,
                        file = if (ocrFile.exists()) ocrFile else null,
                    ),
                    ImageStore(
                        type = ImageType.OCR,
                        loading = false,
                        file = if (ocrFile.exists()) ocrFile else null,
                    ),
                    ImageStore(
                        type = ImageType.BARCODE,
                        loading = false,
                        file = if (barcodeFile.exists()) barcodeFile else null,
                    ),
                    ImageStore(
                        type = ImageType.PARCEL,
                        loading = false,
                        file = if (captureFile.exists()) captureFile else null,
                    ),
                ))

            return Single.just(imageEntityStore)
        }
    }

    /**
     * Maps each image type to its local file and remote URL and builds the four stores that
     * ImageStores takes.
     */
    private fun createImageEntityStore(
        parcelIdentifier: String,
        ocrFile: File,
        barcodeFile: File,
        captureFile: File,
        error: Boolean,
        images: ParcelImagesDto?
    ): ImageEntityStore {
        var previewStore: ImageStore? = null
        var ocrStore: ImageStore? = null
        var barcodeStore: ImageStore? = null
        var parcelStore: ImageStore? = null
        // The non-null assertions below hold because this loop reaches the PREVIEW, OCR, BARCODE
        // and PARCEL branches and each assigns its variable.
        ImageType.values().forEach {
            when (it) {
                ImageType.PREVIEW -> {
                    // Uses the OCR file and OCR URL as its source, the same as the OCR branch.
                    previewStore = createImageStore(
                        type = it,
                        localFile = ocrFile,
                        remoteUrl = images?.ocrUrl,
                        error = error
                    )
                }
                ImageType.OCR -> {
                    ocrStore = createImageStore(
                        type = it,
                        localFile = ocrFile,
                        remoteUrl = images?.ocrUrl,
                        error = error
                    )
                }
                ImageType.BARCODE -> {
                    barcodeStore = createImageStore(
                        type = it,
                        localFile = barcodeFile,
                        remoteUrl = images?.barcodeUrl,
                        error = error
                    )
                }
                ImageType.PARCEL -> {
                    parcelStore = createImageStore(
                        type = it,
                        localFile = captureFile,
                        remoteUrl = images?.captureUrl,
                        error = error
                    )
                }
                ImageType.SIGNATURE -> {
                    // signatures are not part of the parcel images
                }
            }
        }
        return ImageEntityStore(
            parcelIdentifier,
            ImageStores(previewStore!!, ocrStore!!, barcodeStore!!, parcelStore!!)
        )
    }

    /**
     * loading is true whenever there is a local file or a remote URL to load. A local file clears
     * the error. For example, error = true with an existing file gives error = false and file set.
     */
    private fun createImageStore(
        type: ImageType,
        localFile: File,
        remoteUrl: String?,
        error: Boolean
    ) = ImageStore(
        type,
        loading = remoteUrl != null || localFile.exists(),
        file = if (localFile.exists()) localFile else null,
        url = remoteUrl,
        error = error && !localFile.exists()
    )

    /**
     * Always emits exactly one ImageStore; failures are turned into a fallback store rather than
     * passed on as an error.
     */
    fun getSignature(
        sessionId: String,
        secureCollection: Boolean,
        manualCollection: Boolean,
    ): Observable<ImageStore> {
        // Secure collections skip the network and use the bundled secure signature drawable.
        return if (secureCollection) {
            Observable.just(
                ImageStore(
                    type = ImageType.SIGNATURE,
                    loading = false,
                    bitmap = getPredefinedSignature(secureCollection)
                )
            )
        } else {
            // On success the store carries only the URL, with no file or bitmap.
            parcelRepository.getSessionDownloadSignature(sessionId)
                .map {
                    ImageStore(
                        type = ImageType.SIGNATURE,
                        loading = false,
                        url = it.url
                    )
                }
                .onErrorReturn {
                    // The failure is reported first, then a fallback is chosen in order: local
                    // signature file, bundled image for manual collection, error store.
                    reportError(it)
                    try {
                        val localSignature = getSignatureFromLocal(sessionId)
                        // In this branch secureCollection is false, so the manual-collection
                        // fallback below always decodes the manual_collection drawable.
                        if (localSignature.exists()) {
                            // file exists
                            ImageStore(
                                type = ImageType.SIGNATURE,
                                loading = false,
                                file = localSignature,
                            )
                        } else if (manualCollection) {
                            // fallback to predefined image
                            ImageStore(
                                type = ImageType.SIGNATURE,
                                loading = false,
                                bitmap = getPredefinedSignature(secureCollection)
                            )
                        } else {
                            ImageStore(
                                type = ImageType.SIGNATURE,
                                loading = false,
                                error = true
                            )
                        }
                    } catch (e: Exception) {
                        // An exception from the local lookup or from decoding the drawable also
                        // ends in an error store instead of failing the stream.
                        ImageStore(
                            type = ImageType.SIGNATURE,
                            loading = false,
                            error = true
                        )
                    }
                }
                .toObservable()
        }
    }

    /**
     * The local signature file is named after the session id under the signature photo type.
     */
    private fun getSignatureFromLocal(sessionId: String = ""): File {
        return ImageUtils.getFile(
            sessionId,
            PhotoType.PHOTO_TYPE_SIGNATURE,
            context
        )
    }

    private fun getPredefinedSignature(secureSignature: Boolean = false): Bitmap {
        // Decodes through the New Relic instrumentation wrapper around BitmapFactory; true picks
        // secure_signature, false picks manual_collection.
        return BitmapFactoryInstrumentation.decodeResource(
            context.resources, if (secureSignature) {
                R.drawable.secure_signature
            } else {
                R.drawable.manual_collection
            }
        )
    }

    /**
     * Publishes the cache's current map to imageFlow on the same single-thread dispatcher as the
     * cache writes.
     */
    private fun updateImageFlow() {
        GlobalScope.launch(dispatcher) {
            withContext(dispatcher) {
                imageFlow.value = cache.asMap()
            }
        }
    }
}
