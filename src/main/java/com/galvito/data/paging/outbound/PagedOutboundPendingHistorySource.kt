/*
 * Loads pending outbound parcel batches for one development, filtered by a search query, as pages
 * numbered from 1. Each load asks the service for params.loadSize items. Neighbouring keys are
 * computed from the requested page and the server's totalPages. getRefreshKey recovers the page
 * under the scroll anchor.
 */
package com.galvito.data.paging.outbound

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.galvito.api.dto.outbound.OutboundParcelsByBatchDto
import com.galvito.api.service.GalvitoApiService
import com.galvito.reporting.crash.reportError

/**
 * A null key resolves to this value, and this is the only page without a previous key.
 */
private const val STARTING_PAGE_INDEX = 1

class PagedOutboundPendingHistorySource(
    private val service: GalvitoApiService,
    private val developmentId: Int,
    private val query: String
) : PagingSource<Int, OutboundParcelsByBatchDto>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, OutboundParcelsByBatchDto> {
        val page = params.key ?: STARTING_PAGE_INDEX

        return try {
            val response = service.getPendingHistory(
                developmentId,
                query,
                page,
                params.loadSize,
            )

            // When totalPages is 0 or the server's page has reached it, there is no next key. For
            // example, page 1 of 4 gives next key 2.
            val nextPage = when {
                response.totalPages == 0 -> null
                response.page >= response.totalPages -> null
                else -> page + 1
            }

            LoadResult.Page(
                data = response.elements,
                prevKey = if (page != STARTING_PAGE_INDEX) page - 1 else null,
                nextKey = nextPage
            )
        } catch (e: Exception) {
            // Reporting comes before returning the error result, so every failed load is recorded.
            reportError(e)
            LoadResult.Error(e)
        }
    }

    /**
     * An anchor in page 4 gives prevKey 3 + 1 = 4. A first page falls back to nextKey − 1.
     */
    override fun getRefreshKey(state: PagingState<Int, OutboundParcelsByBatchDto>): Int? {
        val anchorPosition = state.anchorPosition ?: return null
        return state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
            ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
    }
}
