/*
 * Serves pending parcel entries of one development for one courier and a query to the Paging
 * library; each load fetches the page its key names, counted from 1, and turns the reply into a
 * page with neighbour keys, or any exception from the call into an error result.
 */
package galvito.android.data.repositories.datasources.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import galvito.android.api.GalvitoService
import galvito.android.data.entities.rest.outbound.OutboundParcelsPendingByTenantDto

/** The first page index in the service. */
private const val STARTING_PAGE_INDEX = 1

/** Paged pending tenants source using paging library. */
class PagedPendingTenantsSource(
    private val service: GalvitoService,
    private val developmentId: Int,
    private val courierId: Int,
    private val query: String
) : PagingSource<Int, OutboundParcelsPendingByTenantDto>() {

    override suspend fun load(
        params: LoadParams<Int>
    ): LoadResult<Int, OutboundParcelsPendingByTenantDto> {
        val position = params.key ?: STARTING_PAGE_INDEX

        return try {
            val response =
                service.getPendingParcelsByCourier(
                    developmentId,
                    courierId,
                    query,
                    position,
                    params.loadSize
                )

            // Paging stops when the service reports no pages or the current page is the last; page
            // 1 of 2 gives key 2, a reply with 0 total pages gives null.
            val nextKey =
                if (response.totalPages == 0 || response.page >= response.totalPages) {
                    null
                } else {
                    position + 1
                }

            // Page 1 gets no previous key, so the list never asks for page 0.
            LoadResult.Page(
                data = response.elements,
                prevKey = if (position != STARTING_PAGE_INDEX) position - 1 else null,
                nextKey = nextKey
            )
        } catch (exception: Exception) {
            LoadResult.Error(exception)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, OutboundParcelsPendingByTenantDto>) =
        state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
        }
}
