/*
 * Exposes tenants matching a query as a paged Flow of search items. The tenant DAO supplies the
 * paging source, and each loaded entity is mapped into a GenericSearchItem.
 */
package galvito.android.domain.interactor.tenants

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.map
import com.galvito.database.database.AppDatabase
import com.galvito.mobile_utils.extension.capital
import galvito.android.modules.main.model.GenericSearchItem
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class PageTenantsUseCase @Inject constructor(private val appDatabase: AppDatabase) {

    /**
     * Pages hold 5 items and the next load starts 5 items before the end, with no placeholders.
     * The factory builds a new source on each call, as Pager needs after invalidation. A blank
     * first name gives an empty label. Otherwise the label is both names passed through capital(),
     * plus the alias in parentheses when it is non-null; with no alias the label ends in a space.
     */
    fun getPagedData(query: String): Flow<PagingData<GenericSearchItem>> {
        return Pager(
            config = PagingConfig(
                pageSize = 5,
                prefetchDistance = 5,
                enablePlaceholders = false
            ),
            pagingSourceFactory = {
                appDatabase.tenantDao().pageTenants(query)
            }
        ).flow.map { pagingData ->
            pagingData.map { entity ->
                GenericSearchItem(
                    entity.id,
                    if (entity.firstName.isBlank()) {
                        ""
                    } else {
                        "${entity.firstName.capital()} ${entity.lastName.capital()} ${entity.alias?.let { "(${entity.alias})" } ?: ""}"
                    },
                    entity.room,
                    null
                )
            }
        }
    }

}
