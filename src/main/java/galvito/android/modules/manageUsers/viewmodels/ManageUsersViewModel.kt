/*
 * Backs a searchable, paged user list with multi-selection deletion. Search text is written to
 * queryFlow. pagingDataFlow skips the initial null and pages the repository for each new query,
 * and the result is cached in viewModelScope. The access level is loaded once at creation through
 * an Rx use case. Deletions clear selectedUsers whether they succeed or fail, and picking a search
 * result is reported to analytics.
 */
package galvito.android.modules.manageUsers.viewmodels

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import galvito.android.coroutines.throttleFirst
import galvito.android.data.entities.room.entities.UserEntity
import galvito.android.data.repositories.UsersRepository
import galvito.android.data.repositories.analytics.AnalyticsHelper
import galvito.android.domain.interactors.GetUserAccessUseCase
import galvito.android.domain.interactors.base.Params
import galvito.android.domain.models.users.UserAccessLevelModel
import galvito.android.modules.base.BaseViewModel
import galvito.android.modules.manageUsers.domain.DeleteUsersUseCase
import galvito.android.utils.logging.reportError
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.transformLatest
import timber.log.Timber

@HiltViewModel
class ManageUsersViewModel @Inject constructor(
        internal val usersRepository: UsersRepository,
        private val getUserAccessUseCase: GetUserAccessUseCase,
        private val deleteUsersUseCase: DeleteUsersUseCase,
        private val analyticsHelper: AnalyticsHelper
) : BaseViewModel() {

    /**
     * Selection map keyed by string; it is cleared after every deletion attempt, whatever the
     * outcome.
     */
    val selectedUsers = HashMap<String, UserEntity>()
    val userAccess = MutableLiveData<UserAccessLevelModel>()
    /**
     * Starts as null, so nothing is paged until filterUsers is called, even with an empty string.
     */
    private val queryFlow = MutableStateFlow<String?>(null)

    @OptIn(ExperimentalCoroutinesApi::class, FlowPreview::class)
    val pagingDataFlow: Flow<PagingData<UserEntity>> = queryFlow.filterNotNull().transformLatest {
        // transformLatest cancels the previous query's stream when a new one arrives.
        // distinctUntilChanged drops consecutive equal PagingData values before throttleFirst(500)
        // is applied. cachedIn shares the loaded pages across collectors.
        emitAll(usersRepository.pageUsers(it).distinctUntilChanged().throttleFirst(500))
    }.cachedIn(viewModelScope)
        .catch { reportError(it) }

    init {
        getUserAccessLevel()
    }

    private fun getUserAccessLevel() {
        mCompositeDisposable += getUserAccessUseCase.execute(Params.EMPTY)
            .subscribeBy(
                ::reportError,
                userAccess::setValue
            )
    }

    fun filterUsers(search: String) {
        // MutableStateFlow ignores an equal value, so searching "ab" twice in a row triggers only
        // one page load.
        queryFlow.value = search
    }

    fun deleteUsers(users: List<String>) {
        val params = Params.create().also {
            it.putObject("param_users", users)
        }
        // Clearing in both branches resets the selection even when the deletion fails.
        mCompositeDisposable += deleteUsersUseCase.execute(params)
            .subscribeBy(
                onError = {
                    reportError(it)
                    selectedUsers.clear()
                },
                onSuccess = {
                    Timber.i("Users deletion completed")
                    selectedUsers.clear()
                }
            )
    }

    fun trackSearch(user: UserEntity) {
        // Sends the chosen user's id and email as event parameters.
        analyticsHelper.trackEvent("action_search_user", mapOf(Pair("user_id", user.id), Pair("email", user.email)))
    }
}
