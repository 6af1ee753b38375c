/*
 * Pages through pending outbound parcels grouped per tenant for one development and courier,
 * narrowed by a search query. Keys are 1-based page numbers, and load requests params.loadSize
 * items for each page. The next key stops when the server reports no pages or the last page.
 * Failures become error results after being reported, and getRefreshKey reloads the page nearest
 * the scroll anchor.
 */
package com.galvito.data.paging.outbound

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.galvito.api.dto.outbound.OutboundParcelsPendingByTenantDto
import com.galvito.api.service.GalvitoApiService
import com.galvito.reporting.crash.reportError

/**
 * Used when the pager supplies no key. Pages at this number get a null prevKey.
 */
private const val STARTING_PAGE_INDEX = 1

class PagedOutboundPendingTenantsSource(
    private val service: GalvitoApiService,
    private val developmentId: Int,
    private val courierId: Int,
    private val query: String
) : PagingSource<Int, OutboundParcelsPendingByTenantDto>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, OutboundParcelsPendingByTenantDto> {
        val page = params.key ?: STARTING_PAGE_INDEX

        return try {
            // The courier id narrows the results alongside the development and query.
            val response = service.getPendingParcelsByCourier(
                developmentId,
                courierId,
                query,
                page,
                params.loadSize
            )

            // For example, with totalPages 5, server page 5 gives null and requested page 2 gives
            // next key 3. Zero pages gives null.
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
            reportError(e)
            LoadResult.Error(e)
        }
    }

    /**
     * The anchor page's prevKey + 1, otherwise nextKey − 1, names that page.
     */
    override fun getRefreshKey(state: PagingState<Int, OutboundParcelsPendingByTenantDto>): Int? {
        val anchorPosition = state.anchorPosition ?: return null
       return state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
            ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
    }
}
