/*
 * Creates a user by mapping the domain UserModel to its source form and posting it through
 * UsersRepository, returning the repository's Boolean result.
 */
package galvito.android.modules.manageUsers.domain

import com.galvito.analytics.AnalyticsService
import com.galvito.core.domain.usecase.UseCase
import galvito.android.data.repositories.UsersRepository
import galvito.android.domain.model.users.UserMapper
import javax.inject.Inject

class CreateUserUseCase @Inject constructor(private val usersRepository: UsersRepository, private val analyticsService: AnalyticsService) : UseCase<CreateUserUseCaseParams, Boolean>(analyticsService) {

    override suspend fun useCaseSuspend(params: CreateUserUseCaseParams?): Boolean {
        // Params must be non-null; a null params throws NullPointerException here.
        val user = UserMapper.mapToSource(params!!.user)
        return usersRepository.syncPostUser(user)
    }

}
