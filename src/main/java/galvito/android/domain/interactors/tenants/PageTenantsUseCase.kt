/*
 * Builds a Paging stream of tenant rows straight from the Room database's tenant DAO instead of
 * going through a repository.
 */
package galvito.android.domain.interactors.tenants

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import galvito.android.data.entities.room.entities.TenantEntity
import galvito.android.data.repositories.datasources.AppDatabase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class PageTenantsUseCase @Inject constructor(private val appDatabase: AppDatabase) {

    /**
     * The query is captured by the factory lambda, so changing it needs a new call; Paging calls
     * the factory again for every fresh PagingSource after invalidation.
     */
    fun getPagedData(query: String): Flow<PagingData<TenantEntity>> {
        // Pages hold 5 items, the next page is requested within 5 items of an edge, and with
        // placeholders off the list contains only loaded rows.
        return Pager(
                config = PagingConfig(
                        pageSize = 5,
                        prefetchDistance = 5,
                        enablePlaceholders = false
                ),
                pagingSourceFactory = {
                    appDatabase.tenantDao().pageTenants(query)
                }
        ).flow
    }

}
