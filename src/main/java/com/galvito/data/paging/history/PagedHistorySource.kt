/*
 * Supplies a Paging 3 pager with parcel history pages from the API service, keyed by 1-based page
 * numbers. load turns the constructor's read-only filters into one search request and fetches that
 * page. It then derives the neighbouring keys from the response's page counters. getRefreshKey
 * picks the page to reload around the scroll anchor. Because the filters are fixed values,
 * different filters need a new source.
 */
package com.galvito.data.paging.history

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.galvito.api.dto.history.IInboundParcelSearchRequestDto
import com.galvito.api.dto.history.ParcelHistoryDto
import com.galvito.api.dto.history.ParcelHistorySortByDto
import com.galvito.api.dto.history.ParcelHistoryStatusDto
import com.galvito.api.dto.history.ParcelTypeDto
import com.galvito.api.dto.paged.SortDirectionDto
import com.galvito.api.service.GalvitoApiService
import com.galvito.reporting.crash.reportError
import java.time.Instant

/**
 * A null key from the pager maps to this page, and this page never gets a previous key.
 */
private const val STARTING_PAGE_INDEX = 1

class PagedHistorySource(
    private val service: GalvitoApiService,
    private val developmentIds: List<Int>,
    private val filter: String,
    private val checkedInFrom: Instant?,
    private val checkedInTo: Instant?,
    private val checkedOutFrom: Instant?,
    private val checkedOutTo: Instant?,
    private val statues: List<ParcelHistoryStatusDto>,
    private val sortBy: ParcelHistorySortByDto,
    private val sort: SortDirectionDto,
) : PagingSource<Int, ParcelHistoryDto>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ParcelHistoryDto> {
        val page = params.key ?: STARTING_PAGE_INDEX

        return try {
            // Both parcel types are always requested. The other trailing fields are passed as
            // null.
            val request =
                IInboundParcelSearchRequestDto(filter, developmentIds, statues, checkedInFrom, checkedInTo, checkedOutFrom, checkedOutTo, null, listOf(ParcelTypeDto.DISPATCHED, ParcelTypeDto.INBOUND), null, null, null)

            // The page size is fixed at 10, and params.loadSize is not used.
            val response = service.getHistory(
                sortBy,
                sort,
                page,
                10,
                request
            )

            // An empty result or the last page ends paging. For example, server page 3 of 3 gives
            // null, and page 2 of 3 gives 3.
            val nextPage = when {
                response.totalPages == 0 -> null
                response.page >= response.totalPages -> null
                else -> response.page + 1
            }

            LoadResult.Page(
                data = response.elements,
                prevKey = if (page != STARTING_PAGE_INDEX) page - 1 else null,
                nextKey = nextPage
            )
        } catch (e: Exception) {
            // Failures are reported and then returned as an error result, so the pager can retry.
            reportError(e)
            LoadResult.Error(e)
        }
    }

    /**
     * An anchor in page 3 gives prevKey 2 + 1 = 3. In page 1, prevKey is null, so nextKey 2 − 1 =
     * 1 is used.
     */
    override fun getRefreshKey(state: PagingState<Int, ParcelHistoryDto>): Int? {
        val anchorPosition = state.anchorPosition ?: return null
       return state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
            ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
    }
}
