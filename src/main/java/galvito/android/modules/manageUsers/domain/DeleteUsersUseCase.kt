/*
 * Deletes a batch of users by id, keeping only those that exist and that the current account's
 * access level may edit, then deleting them concurrently in the caller's scope. The outcome is a
 * three-way result, and any thrown error is reported and turned into FAILED.
 */
package galvito.android.modules.manageUsers.domain

import com.galvito.analytics.AnalyticsService
import com.galvito.core.domain.usecase.Params
import com.galvito.core.domain.usecase.UseCase
import com.galvito.reporting.crash.reportError
import galvito.android.data.repositories.UsersRepository
import galvito.android.domain.interactor.GetAccountAccessUseCase
import galvito.android.domain.model.users.UserAccessLevelModel
import galvito.android.domain.model.users.UserTypeMapper
import galvito.android.domain.permission.Permissions
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class DeleteUsersUseCase @Inject constructor(
    private val getAccountAccessUseCase: GetAccountAccessUseCase,
    private val usersRepository: UsersRepository,
    private val analyticsService: AnalyticsService
) : UseCase<DeleteUsersUseCaseParams, DeleteUsersUseCaseResult>(analyticsService) {

    override suspend fun useCaseSuspend(params: DeleteUsersUseCaseParams?): DeleteUsersUseCaseResult {
        val userIdsToDelete = params!!.userIds
        val coroutineScope = params!!.scope
        try {
            // Blocks until the current account's access level is available, because every
            // permission check in the filter below needs it.
            val currentUserAccessLevel: UserAccessLevelModel = getAccountAccessUseCase.run(Params.EMPTY).blockingGet()
            // Only users the current account is allowed to edit get deleted; unknown users are skipped
            val userIdsToBeDeleted = userIdsToDelete.filter { userIdToDelete ->
                val userToDelete = usersRepository.getUser(userIdToDelete)
                if (userToDelete != null) {
                    val userToDeleteType = UserTypeMapper.mapToTarget(userToDelete.type)
                    Permissions.canEditUser(currentUserAccessLevel.type, userToDeleteType)
                } else {
                    false
                }
            }
            // Each delete runs as a child async in the caller's scope; awaitAll rethrows the first
            // failure, which lands in the catch and yields FAILED.
            val deleteJobs = userIdsToBeDeleted.map { coroutineScope.async { usersRepository.syncDeleteUser(it) } }
            deleteJobs.awaitAll()
            // Compares counts only: requesting 3 ids and keeping 2 gives SOME_DELETED; an empty
            // request gives 0 == 0 and so DELETED.
            return if (userIdsToBeDeleted.size == userIdsToDelete.size) DeleteUsersUseCaseResult.DELETED else DeleteUsersUseCaseResult.SOME_DELETED
        } catch (exception: Throwable) {
            reportError(exception)
        }
        return DeleteUsersUseCaseResult.FAILED
    }

}
