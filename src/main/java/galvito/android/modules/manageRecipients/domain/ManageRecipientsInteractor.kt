/*
 * Feeds the manage-recipients screen with a paged stream of tenants filtered by a query, and with
 * Rx streams that turn account-access lookup and tenant deletion into ManageRecipientsEffect
 * values. Each Rx method subscribes on the io scheduler and delivers on the Android main thread.
 * Any error is reported and replaced by ManageRecipientsEffect.Error, so the stream emits one
 * effect and completes instead of failing. The methods share no state and can be called in any
 * order.
 */
package galvito.android.modules.manageRecipients.domain

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData

import com.galvito.core.domain.usecase.Params
import com.galvito.database.database.AppDatabase
import com.galvito.database.entities.tenant.TenantEntity
import com.galvito.reporting.crash.reportError

import galvito.android.domain.interactor.GetAccountAccessUseCase
import galvito.android.modules.manageRecipients.mvi.manageRecipients.ManageRecipientsEffect

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class ManageRecipientsInteractor @Inject constructor(
    private val deleteRecipientsUseCase: DeleteRecipientsUseCase,
    private val getAccountAccessUseCase: GetAccountAccessUseCase,
    private val appDatabase: AppDatabase,
) {

    /**
     * Each call builds a new Pager, and the factory lambda is called again whenever a paging
     * source is invalidated. The null initial key starts loading from the source's first page, and
     * an empty query is the default.
     */
    fun getTenants(query: String = ""): Flow<PagingData<TenantEntity>> = Pager(
        PagingConfig(
            pageSize = 5,
            prefetchDistance = 5,
            enablePlaceholders = false,
        ), null, {
            appDatabase.tenantDao().pagingSourceTenants(query)
        }
    ).flow

    /**
     * The cast to ManageRecipientsEffect widens the Setup type so onErrorReturn can supply the
     * Error object.
     */
    fun setup(): Observable<ManageRecipientsEffect> {
        return getAccountAccessUseCase
            .run(Params.EMPTY)
            .map { userAccess -> ManageRecipientsEffect.Setup(userAccess) as ManageRecipientsEffect }
            .toObservable()
            .onErrorReturn { throwable ->
                reportError(throwable)
                ManageRecipientsEffect.Error
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Any successful Boolean result, true or false alike, becomes RecipientsDeleted; only an error
     * becomes Error.
     */
    fun deleteTenants(tenants: List<String>): Observable<ManageRecipientsEffect> {
        return deleteRecipientsUseCase.run(
            Params
                .create()
                .putObject(DeleteRecipientsUseCase.PARAM_KEY_TENANTS, tenants)
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .toObservable()
            .map { ManageRecipientsEffect.RecipientsDeleted as ManageRecipientsEffect }
            .onErrorReturn { throwable ->
                reportError(throwable)
                ManageRecipientsEffect.Error
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
