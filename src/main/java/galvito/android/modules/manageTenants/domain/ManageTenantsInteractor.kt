/*
 * Connects the tenant management screen to its data. Tenant lists come from the app database as a
 * paged Flow, while access checks and deletions run through Rx use cases. Each Rx outcome becomes
 * a ManageTenantsEffect, errors are reported and turned into Error, and results are delivered on
 * the main thread.
 */
package galvito.android.modules.manageTenants.domain

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import galvito.android.data.entities.room.entities.TenantEntity
import galvito.android.data.repositories.datasources.AppDatabase
import galvito.android.domain.interactors.GetUserAccessUseCase
import galvito.android.domain.interactors.base.Params
import galvito.android.modules.manageTenants.intents.manageTenants.ManageTenantsEffect
import galvito.android.utils.logging.reportError
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject

class ManageTenantsInteractor @Inject constructor(
    private val deleteTenantsUseCase: DeleteTenantsUseCase,
    private val getUserAccessUseCase: GetUserAccessUseCase,
    private val appDatabase: AppDatabase
) {

    fun getTenants(query: String = ""): Flow<PagingData<TenantEntity>> {
        // Loads five items per page, starts the next load within five items of the end and uses no
        // placeholders for unloaded rows.
        val pagingConfig = PagingConfig(pageSize = 5, prefetchDistance = 5, enablePlaceholders = false)
        // The factory runs for each new PagingSource, so a fresh DAO source is built after every
        // invalidation.
        return Pager(pagingConfig) {
            appDatabase.tenantDao().pagingSourceTenants(query)
        }.flow
    }

    fun getUserAccess(): Observable<ManageTenantsEffect> {
        return getUserAccessUseCase.execute((Params.EMPTY))
            .toObservable()
            .map<ManageTenantsEffect> { ManageTenantsEffect.UserAccessRetrieved(it) }
            .onErrorReturn {
                // Catching here sends an Error effect followed by normal completion instead of an
                // onError signal.
                it.reportError()
                ManageTenantsEffect.Error
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun deleteTenants(tenants: List<String>): Observable<ManageTenantsEffect> {
        val params = Params.create()
        params.putObject(DeleteTenantsUseCase.PARAM_KEY_TENANTS, tenants)
        // The repository's Boolean is discarded, so TenantsDeleted is emitted whether it was true
        // or false.
        return deleteTenantsUseCase
            .execute(params)
            .toObservable()
            .map<ManageTenantsEffect> { ManageTenantsEffect.TenantsDeleted }
            .onErrorReturn {
                it.reportError()
                ManageTenantsEffect.Error
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
