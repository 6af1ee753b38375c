/*
 * Turns outbound history data from the repository into forms the UI can use. Paged history lists
 * are mapped into OutboundHistoryItem rows, single batches are wrapped in loading, loaded or error
 * view states, and signatures become ImageStore values. Batch lookups go through separate pending
 * and collected caches keyed by batch id, with the repository call passed in as the source. Errors
 * in the batch and signature streams are reported and then emitted as ordinary values.
 */
package galvito.android.modules.outbounds.domain

import androidx.paging.PagingData
import androidx.paging.map

import com.galvito.api.dto.outbound.AugmentedOutboundParcelDto
import com.galvito.core.ui.lists.ViewState
import com.galvito.imaging.models.ImageStore
import com.galvito.imaging.models.ImageType
import com.galvito.reporting.crash.reportError
import com.galvito.store.cache.Cache
import com.galvito.store.cache.LocalCache
import com.galvito.sync.date.DateUtils.toLocalDateTime

import galvito.android.data.repositories.OutboundRepository
import galvito.android.modules.outbounds.model.OutboundHistoryItem
import galvito.android.modules.outbounds.mvi.history.OutboundHistoryResult

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

import java.io.IOException

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

import retrofit2.HttpException

class OutboundHistoryInteractor @Inject constructor(private val repo: OutboundRepository) {

    /**
     * Used only by getPendingBatch, which passes the batch id and the repository Single to
     * getSingle.
     */
    val pendingCache: LocalCache<List<AugmentedOutboundParcelDto>> by Cache()
    val collectedCache: LocalCache<List<AugmentedOutboundParcelDto>> by Cache()

    fun getPendingHistory(query: String): Flow<PagingData<OutboundHistoryItem>> {
        return repo.getPendingHistory(query).map { data ->
            data.map { OutboundHistoryItem(it.batchId, it.tenantName, it.parcelsCount, it.lastUpdated.toLocalDateTime()) }
        }
    }

    fun getCollectedHistory(query: String): Flow<PagingData<OutboundHistoryItem>> {
        // catch reports the error and emits nothing more, so the flow simply completes.
        // flowOn(Default) moves the repository flow, the mapping and the catch onto a background
        // dispatcher.
        return repo.getCollectedHistory(query)
            .map { data -> data.map { OutboundHistoryItem(it.batchId, it.tenantName, it.parcelsCount, it.lastUpdated.toLocalDateTime()) } }
            .catch { reportError(it) }
            .flowOn(Dispatchers.Default)
    }

    fun getPendingBatch(batchId: String): Observable<OutboundHistoryResult> {
        // startWith makes Loading the first emission, followed by Loaded with the batch list. On
        // failure, onErrorReturn ends the stream with one error state, so a network drop shows as
        // Loading, then ConnectionError.
        return pendingCache.getSingle(batchId,
            repo.getPendingBatch(batchId)
        ).toObservable()
            .map<OutboundHistoryResult> { OutboundHistoryResult.FetchedBatch(ViewState.Loaded(it)) }
            .startWith(OutboundHistoryResult.FetchedBatch(ViewState.Loading()))
            .onErrorReturn { error ->
                reportError(error)
                // HttpException and any other error keep the throwable inside ViewState.Error. An
                // IOException becomes ConnectionError, which is built without the cause.
                val viewState: ViewState<List<AugmentedOutboundParcelDto>> = when (error) {
                    is HttpException -> ViewState.Error(error)
                    is IOException -> ViewState.ConnectionError()
                    else -> ViewState.Error(error)
                }
                OutboundHistoryResult.FetchedBatch(viewState)
            }
    }

    fun getCollectedBatch(batchId: String): Observable<OutboundHistoryResult> {
        // Same pipeline as getPendingBatch, but it reads through collectedCache and the
        // collected-batch repository call.
        return collectedCache.getSingle(batchId,
            repo.getCollectedBatch(batchId)
        ).toObservable()
            .map<OutboundHistoryResult> { OutboundHistoryResult.FetchedBatch(ViewState.Loaded(it)) }
            .startWith(OutboundHistoryResult.FetchedBatch(ViewState.Loading()))
            .onErrorReturn { error ->
                reportError(error)
                val viewState: ViewState<List<AugmentedOutboundParcelDto>> = when (error) {
                    is HttpException -> ViewState.Error(error)
                    is IOException -> ViewState.ConnectionError()
                    else -> ViewState.Error(error)
                }
                OutboundHistoryResult.FetchedBatch(viewState)
            }
    }

    fun getSignature(signatureId: String): Observable<ImageStore> {
        // subscribeOn(io) runs the repository call on the IO scheduler, and the map and error
        // fallback below run there as well.
        return repo.getSignature(signatureId)
            .subscribeOn(Schedulers.io())
            .map {
                ImageStore(url = it.url,
                    loading = false,
                    type = ImageType.SIGNATURE
                )
            }
            .onErrorReturn {
                // The fallback is built without a url and with error = true, so subscribers get a
                // failed SIGNATURE image instead of an error signal.
                reportError(it)
                ImageStore(
                    loading = false,
                    error = true,
                    type = ImageType.SIGNATURE
                )
            }
            .toObservable()
    }

}
