/*
 * Serves the pending history of one development, filtered by a query, to the Paging library; each
 * load fetches the page its key names, counted from 1, and maps the reply to a page with neighbour
 * keys or to an error result.
 */
package galvito.android.data.repositories.datasources.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import galvito.android.api.GalvitoService
import galvito.android.data.entities.rest.outbound.OutboundParcelsByBatchDto

/** The first page index in the service. */
private const val STARTING_PAGE_INDEX = 1

/** Paged pending history source using paging library. */
class PagedPendingHistorySource(
    private val service: GalvitoService,
    private val developmentId: Int,
    private val query: String
) : PagingSource<Int, OutboundParcelsByBatchDto>() {

    override suspend fun load(
        params: LoadParams<Int>
    ): LoadResult<Int, OutboundParcelsByBatchDto> {
        // The first load has no key, so it starts at page 1.
        val position = params.key ?: STARTING_PAGE_INDEX

        return try {
            val response =
                service.getPendingHistory(developmentId, query, position, params.loadSize)

            // Null stops paging when the service reports zero pages or the current page is at or
            // past the last, e.g. page 4 of 4.
            val nextKey =
                if (response.totalPages == 0 || response.page >= response.totalPages) {
                    null
                } else {
                    position + 1
                }

            LoadResult.Page(
                data = response.elements,
                prevKey = if (position != STARTING_PAGE_INDEX) position - 1 else null,
                nextKey = nextKey
            )
        } catch (exception: Exception) {
            LoadResult.Error(exception)
        }
    }

    /**
     * Recovers the anchor page's number from a neighbour key, e.g. nextKey 5 minus 1 gives page 4.
     */
    override fun getRefreshKey(state: PagingState<Int, OutboundParcelsByBatchDto>) =
        state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
        }
}
