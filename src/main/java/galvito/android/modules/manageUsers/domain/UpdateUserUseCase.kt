/*
 * Updates an existing user by mapping the domain UserModel to its source form and putting it
 * through UsersRepository, returning the repository's Boolean result.
 */
package galvito.android.modules.manageUsers.domain

import com.galvito.analytics.AnalyticsService
import com.galvito.core.domain.usecase.UseCase
import galvito.android.data.repositories.UsersRepository
import galvito.android.domain.model.users.UserMapper
import javax.inject.Inject

class UpdateUserUseCase @Inject constructor(private val usersRepository: UsersRepository, private val analyticsService: AnalyticsService) : UseCase<UpdateUserUseCaseParams, Boolean>(
    analyticsService
) {

    override suspend fun useCaseSuspend(params: UpdateUserUseCaseParams?): Boolean {
        // A null params throws NullPointerException here.
        val user = UserMapper.mapToSource(params!!.user)
        return usersRepository.syncPutUser(user)
    }

}
