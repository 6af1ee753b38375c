/*
 * Base for hand-rolled paged searches, holding a shared cache, a page counter and a result flow
 * that replays its latest value to new collectors. A new query resets the page to the start and
 * clears the cache before the first request. requestMore advances the page only when the request
 * succeeds. Both requestMore and retry do nothing while isRequestInProgress is set.
 */
package galvito.android.data.repositories

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import timber.log.Timber

abstract class PagedRepository<DTO, Query, Result> {

    protected val inMemoryCache = mutableListOf<DTO>()

    protected val searchResults = MutableSharedFlow<Result>(replay = 1)

    protected var lastRequestedPage = STARTING_PAGE_INDEX

    protected var isRequestInProgress = false

    protected abstract suspend fun requestAndSaveData(query: Query): Boolean

    suspend fun getSearchResultStream(query: Query): Flow<Result> {
        Timber.v("New query: $query")
        lastRequestedPage = STARTING_PAGE_INDEX
        inMemoryCache.clear()
        requestAndSaveData(query)
        return searchResults
    }

    suspend fun requestMore(query: Query) {
        if (isRequestInProgress) return
        val successful = requestAndSaveData(query)
        if (successful) {
            lastRequestedPage++
        }
    }

    suspend fun retry(query: Query) {
        if (isRequestInProgress) return
        requestAndSaveData(query)
    }

    companion object {
        private const val NETWORK_PAGE_SIZE = 50

        private const val STARTING_PAGE_INDEX = 1
    }
}
