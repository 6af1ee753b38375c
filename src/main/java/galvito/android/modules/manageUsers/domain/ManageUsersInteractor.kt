/*
 * Connects the manage-users screen to its use cases and repository by turning each operation into
 * a cold Flow that does its work only when collected. Setup, getUser, createUser and updateUser
 * each emit a single value, and the delete flow emits one value on each path, including the caught
 * one. PersistentStore supplies the development id for setup and the account type that pageUsers
 * reads on each call. Only deleteUsers catches exceptions; the other flows pass failures on to the
 * collector.
 */
package galvito.android.modules.manageUsers.domain

import androidx.paging.PagingData
import androidx.paging.map

import com.galvito.core.domain.usecase.Params
import com.galvito.database.entities.user.UserEntity
import com.galvito.database.entities.user.UserTypeEntity
import com.galvito.reporting.crash.reportError
import com.galvito.security.store.PersistentStore

import galvito.android.data.repositories.UsersRepository
import galvito.android.domain.interactor.GetAccountAccessUseCase
import galvito.android.domain.interactor.users.GetUserUseCase
import galvito.android.domain.interactor.users.GetUserUseCaseParams
import galvito.android.domain.model.users.UserAccessLevelModel
import galvito.android.domain.model.users.UserMapper
import galvito.android.domain.model.users.UserModel
import galvito.android.modules.manageUsers.model.UserItem
import galvito.android.modules.manageUsers.mvi.DeleteUserFailure
import galvito.android.modules.manageUsers.mvi.ManageUsersEffect

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class ManageUsersInteractor @Inject constructor(
    private val repository: UsersRepository,
    private val getAccountAccessUseCase: GetAccountAccessUseCase,
    private val persistentStore: PersistentStore,
    private val getUserUseCase: GetUserUseCase,
    private val createUserUseCase: CreateUserUseCase,
    private val updateUserUseCase: UpdateUserUseCase,
    private val deleteUsersUseCase: DeleteUsersUseCase
) {

    fun setup(): Flow<ManageUsersEffect> = flow {
        // blockingGet holds the collecting thread until the access result is ready, so this flow
        // should not be collected on the main thread.
        val usersAccessModel = getAccountAccessUseCase.run(Params.EMPTY).blockingGet()
        val developmentId = persistentStore.developmentId

        emit(ManageUsersEffect.Setup(usersAccessModel, developmentId))
    }

    /**
     * Each item is rebuilt with isSelected false on every paging emission, so any selection the
     * screen keeps must be tracked outside these items; an empty filter is passed to the
     * repository as is.
     */
    fun pageUsers(filter: String = ""): Flow<PagingData<UserItem>> {
        return repository.pageUsers(
            filter,
            // true unless the current account is an owner or debug account
            persistentStore.type != UserTypeEntity.OWNER.value && persistentStore.type != UserTypeEntity.DEBUG.value
        ).map { pagingData ->
            pagingData.map { model ->
                UserItem(
                    id = model.id,
                    email = model.email,
                    firstName = model.firstName,
                    lastName = model.lastName,
                    type = model.type,
                    developmentID = model.developmentID,
                    recordModified = model.recordModified,
                    isSelected = false
                )
            }
        }
    }

    fun getUser(userID: String): Flow<UserModel> = flow {
        val user: UserEntity = getUserUseCase.runSuspend(GetUserUseCaseParams(userID))

        // The entity is converted with UserMapper, so the screen only sees UserModel.
        emit(UserMapper.mapToTarget(user))
    }

    /**
     * The success effect carries the model the caller passed in, not one read back after saving.
     */
    fun createUser(user: UserModel): Flow<ManageUsersEffect> = flow {
        val success = createUserUseCase.runSuspend(CreateUserUseCaseParams(user))

        if (success) {
            emit(ManageUsersEffect.UserCreated(user))
        } else {
            emit(ManageUsersEffect.UserCreateFailed)
        }
    }

    fun updateUser(user: UserModel): Flow<ManageUsersEffect> = flow {
        val success = updateUserUseCase.runSuspend(UpdateUserUseCaseParams(user))

        if (success) {
            emit(ManageUsersEffect.UserUpdated(user))
        } else {
            emit(ManageUsersEffect.UserUpdateFailed)
        }
    }

    /**
     * The scope is handed to the delete use case unchanged, so that use case can launch work tied
     * to the caller's lifetime.
     */
    fun deleteUsers(
        userIds: List<String>,
        scope: CoroutineScope
    ): Flow<ManageUsersEffect> = flow {
        val result = deleteUsersUseCase.runSuspend(
            DeleteUsersUseCaseParams(
                userIds,
                scope
            )
        )

        when (result) {
            DeleteUsersUseCaseResult.DELETED -> {
                emit(ManageUsersEffect.UsersDeleted)
            }

            // A partial delete is reported as a PERMISSION failure, so the screen shows a failure
            // even when some users were removed.
            DeleteUsersUseCaseResult.SOME_DELETED -> {
                emit(ManageUsersEffect.UserDeleteFailed(DeleteUserFailure.PERMISSION))
            }

            DeleteUsersUseCaseResult.FAILED -> {
                emit(ManageUsersEffect.UserDeleteFailed(DeleteUserFailure.UNKNOWN))
            }
        }
    }.catch {  throwable ->
        reportError(throwable)

        // Only exceptions from the upstream flow reach this block; for example, if the use case
        // throws, the error is reported and the collector gets UserDeleteFailed(UNKNOWN) instead
        // of the exception.
        emit(ManageUsersEffect.UserDeleteFailed(DeleteUserFailure.UNKNOWN))
    }
}
