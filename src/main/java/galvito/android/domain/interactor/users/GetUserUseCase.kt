/*
 * Looks up a user by ID for the shared UseCase base, which receives the analytics service.
 * useCaseSuspend takes the ID from the params and asks UsersRepository first. If that gives null,
 * it returns the account repository's loaded user instead.
 */
package galvito.android.domain.interactor.users

import com.galvito.analytics.AnalyticsService
import com.galvito.core.domain.usecase.UseCase
import com.galvito.database.entities.user.UserEntity
import galvito.android.data.repositories.AccountRepository
import galvito.android.data.repositories.UsersRepository
import javax.inject.Inject

class GetUserUseCase @Inject constructor(
    private val usersRepository: UsersRepository,
    private val accountRepository: AccountRepository,
    analyticsService: AnalyticsService
) : UseCase<GetUserUseCaseParams, UserEntity>(analyticsService) {

    override suspend fun useCaseSuspend(
        params: GetUserUseCaseParams?
    ): UserEntity {
        // Params must not be null: a null value throws NullPointerException before any repository
        // is called.
        val (userID) = params!!
        // Fall back to the loaded account user when the repository has no match
        return usersRepository.getUser(userID) ?: accountRepository.checkUserLoaded().blockingGet()
    }
}
