/*
 * Feeds a Paging list with held dropoff statistics for one search query. Pages are numbered from
 * 1. Each load asks the repository's handled-statistics store for the page named by the key, then
 * wraps the returned elements with the neighbouring page keys. A failed load is reported and
 * returned as a load error.
 */
package galvito.android.modules.handle.domain

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.galvito.api.dto.move.MoveHeldDropoffDto
import com.galvito.reporting.crash.reportError

import galvito.android.data.repositories.ParcelRepository

import org.mobilenativefoundation.store.store5.impl.extensions.get

private const val STARTING_PAGE_INDEX = 1

class PagedHandledStatsSource(
    private val repository: ParcelRepository,
    private val query: String
) : PagingSource<Int, MoveHeldDropoffDto>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, MoveHeldDropoffDto> {
        val startKey = params.key ?: STARTING_PAGE_INDEX

        return try {
            val stats = repository.getParcelHandledStatisticsStore().get(
                PagedHandledStatsRequest(
                    query,
                    startKey,
                    params.loadSize
                )
            )
            // A next page exists only while the returned page is below totalPages. For example,
            // page 2 of 3 gives key 3, while page 3 of 3, or a totalPages of 0, gives null and
            // stops appending.
            val nextKey =
                if (stats.totalPages != 0 && stats.page < stats.totalPages) startKey + 1 else null
            // Page 1 has no earlier page, while page 4 points back to page 3.
            val prevKey = if (startKey != STARTING_PAGE_INDEX) startKey - 1 else null
            LoadResult.Page(
                data = stats.elements,
                prevKey = prevKey,
                nextKey = nextKey
            )
        } catch (e: Exception) {
            reportError(e)
            LoadResult.Error(e)
        }
    }

    /**
     * Rebuilds the key of the page nearest the anchor, either from its prevKey plus 1 or from its
     * nextKey minus 1. With no anchor it returns null, so the load starts again at page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, MoveHeldDropoffDto>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
        }
    }
}
