/*
 * Reports the signed-in user's access level as an RxJava Single, running through BaseUseCaseSingle
 * with the injected analytics service.
 */
package galvito.android.domain.interactor

import com.galvito.analytics.AnalyticsService
import com.galvito.core.domain.usecase.BaseUseCaseSingle
import com.galvito.core.domain.usecase.Params

import galvito.android.data.repositories.AccountRepository
import galvito.android.domain.model.users.UserAccessLevelModel

import io.reactivex.Single

import javax.inject.Inject

class GetAccountAccessUseCase @Inject constructor(
    private val accountRepository: AccountRepository,
    analyticsService: AnalyticsService
) : BaseUseCaseSingle<UserAccessLevelModel>(
    analyticsService
) {
    /**
     * Params are ignored, and the Single comes unchanged from accountRepository.getUserType().
     */
    override fun useCase(params: Params?): Single<UserAccessLevelModel> {
        return accountRepository.getUserType()
    }
}
