/*
 * Fetches tenant search results through the interactor's client from the request's limit,
 * development ids, filter and type, and returns an empty list when the call fails.
 */
package galvito.android.modules.parcels.domain

import com.galvito.api.dto.tenants.TenantSearchDto
import com.galvito.reporting.crash.reportError
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun ParcelDetailsInteractor.searchTenants(
    request: SearchTenantRequest,
): List<TenantSearchDto> {
    return try {
        client
            .getTenantSearch(
                request.limit,
                request.developmentIds,
                request.filter,
                request.type,
            )
    } catch (ex: CancellationException) {
        // Cancellation is rethrown so the calling coroutine still stops.
        throw ex
    } catch (ex: Throwable) {
        reportError(ex)
        // An empty result can therefore mean either no matches or a reported failure.
        emptyList()
    }
}
