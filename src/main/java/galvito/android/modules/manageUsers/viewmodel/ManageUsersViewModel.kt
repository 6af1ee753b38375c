/*
 * Manages a user list screen: it turns each ManageUsersIntent into a flow of ManageUsersEffect,
 * mostly through the interactor, and exposes a paged, searchable user list. filterUsers writes the
 * search text into queryFlow, which restarts paging for that text. Each page is then re-mapped
 * whenever the selected user IDs in state change, so selection shows without reloading pages.
 */
package galvito.android.modules.manageUsers.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import com.galvito.analytics.AnalyticsService
import com.galvito.coroutine.utils.throttleFirst
import com.galvito.mvi.viewmodel.DeepViewModel
import com.galvito.reporting.crash.reportError
import galvito.android.modules.manageUsers.domain.ManageUsersInteractor
import galvito.android.modules.manageUsers.model.UserItem
import galvito.android.modules.manageUsers.mvi.ManageUsersEffect
import galvito.android.modules.manageUsers.mvi.ManageUsersIntent
import galvito.android.modules.manageUsers.mvi.ManageUsersReducer
import galvito.android.modules.manageUsers.mvi.ManageUsersSideEffect
import galvito.android.modules.manageUsers.mvi.ManageUsersState
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

@HiltViewModel
class ManageUsersViewModel @Inject constructor(
    private val interactor: ManageUsersInteractor,
    reducer: ManageUsersReducer,
    analyticsService: AnalyticsService,
    dispatcher: CoroutineDispatcher
) : DeepViewModel<ManageUsersState, ManageUsersIntent, ManageUsersEffect, ManageUsersSideEffect>(
    reducer,
    analyticsService,
    dispatcher
) {

    /**
     * Starts empty, so the first collection pages with an empty search. Setting the same text
     * again emits nothing, so paging is not restarted.
     */
    private val queryFlow = MutableStateFlow("")

    val pagingDataFlow: Flow<PagingData<UserItem>> = queryFlow
        .transformLatest { search ->
            coroutineScope {
                emitAll(
                    interactor.pageUsers(search)
                        .distinctUntilChanged()
                        .debounce(500)
                        .cachedIn(this)
                )
            }
        }
        // Re-emit each page with the selection flag taken from the current state
        .transformLatest { data ->
            emitAll(
                stateFlow
                    .map { it.selectedUsers }
                    .distinctUntilChanged()
                    .map { selectedUsers ->
                        data.map { item ->
                            item.copy(isSelected = selectedUsers.contains(item.id))
                        }
                    }
            )
        }
        .cachedIn(viewModelScope)
        .catch { reportError(it) }

    override val initialState: Lazy<ManageUsersState> = lazy { ManageUsersState() }

    /**
     * Handled by the first branch of handleIntent, which returns interactor.setup().
     */
    override val initialIntent: ManageUsersIntent = ManageUsersIntent.Setup

    override suspend fun handleIntent(intent: ManageUsersIntent): Flow<ManageUsersEffect> = when (intent) {
        // SelectUser and SelectLongUser both load the user by ID and differ only in the effect
        // they wrap it in.
        ManageUsersIntent.Setup -> interactor.setup()
        is ManageUsersIntent.SelectUser -> interactor.getUser(intent.userID).map { ManageUsersEffect.UserSelected(it) }
        is ManageUsersIntent.SelectLongUser -> interactor.getUser(intent.userID).map { ManageUsersEffect.UserLongSelected(it) }
        is ManageUsersIntent.CreateUser -> interactor.createUser(intent.user)
        is ManageUsersIntent.UpdateUser -> interactor.updateUser(intent.user)
        // These three intents produce a single effect and never touch the interactor.
        ManageUsersIntent.EditUser -> flowOf(ManageUsersEffect.NavigateEditUser)
        ManageUsersIntent.NavigateCreateUser -> flowOf(ManageUsersEffect.NavigateCreateUser)
        ManageUsersIntent.DeleteUsersRequest -> flowOf(ManageUsersEffect.UsersDeleteRequested)
        is ManageUsersIntent.DeleteUsers -> interactor.deleteUsers(state.selectedUsers, viewModelScope)
    }

    /**
     * Sends errors to the crash reporter, the same as the catch on pagingDataFlow.
     */
    override fun reporter(error: Throwable) {
        reportError(error)
    }

    /**
     * Assigning a new string restarts the paging chain above with that search.
     */
    fun filterUsers(search: String) {
        this.queryFlow.value = search
    }
}
