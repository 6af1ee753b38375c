/*
 * Logs the user out by delegating to the authentication repository and exposing its result through
 * the base single-value use-case contract.
 */
package galvito.android.modules.account.domain

import galvito.android.data.repositories.AuthenticationRepository
import galvito.android.domain.interactors.base.BaseUseCaseSingle
import galvito.android.domain.interactors.base.Params
import galvito.android.utils.Mockable

import io.reactivex.Single

import javax.inject.Inject

/**
 * The use case that enables a user to log out.
 */
@Mockable
class LogoutUseCase @Inject constructor(
        private val authenticationRepository: AuthenticationRepository) : BaseUseCaseSingle<Boolean>() {

    /**
     * Params are ignored; the repository's Single is returned as is, so its result and errors
     * reach callers unchanged.
     */
    override fun getSingle(params: Params): Single<Boolean> {
        return authenticationRepository.logout()
    }
}
