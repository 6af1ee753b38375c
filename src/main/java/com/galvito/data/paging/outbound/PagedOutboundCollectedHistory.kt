/*
 * Pages through collected outbound parcel batches for one development and search query, keyed by
 * 1-based page numbers. load passes the pager's requested size to the service and builds the
 * previous and next keys around the current page. getRefreshKey reloads the page nearest the
 * scroll anchor.
 */
package com.galvito.data.paging.outbound

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.galvito.api.dto.outbound.OutboundParcelsByBatchDto
import com.galvito.api.service.GalvitoApiService
import com.galvito.reporting.crash.reportError

/**
 * A null pager key means this first page, which has no previous key.
 */
private const val STARTING_PAGE_INDEX = 1

class PagedOutboundCollectedHistory(
    private val service: GalvitoApiService,
    private val developmentId: Int,
    private val query: String
) : PagingSource<Int, OutboundParcelsByBatchDto>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, OutboundParcelsByBatchDto> {
        val page = params.key ?: STARTING_PAGE_INDEX

        return try {
            val response = service.getCollectedHistory(
                developmentId,
                query,
                page,
                params.loadSize
            )

            // The next key comes from the requested page, not response.page. Paging stops on an
            // empty result or once the server reaches totalPages, so page 2 of 2 gives null.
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
            // Errors are reported, then handed back to the pager as LoadResult.Error.
            reportError(e)
            LoadResult.Error(e)
        }
    }

    /**
     * The anchor page's prevKey + 1, or nextKey − 1 on the first page, is that page's own number.
     * If neither key exists, the result is null.
     */
    override fun getRefreshKey(state: PagingState<Int, OutboundParcelsByBatchDto>): Int? {
        val anchorPosition = state.anchorPosition ?: return null
       return state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
            ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
    }
}
