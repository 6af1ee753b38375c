/*
 * Requests a password reset for the email address read from the use case params, and returns the
 * repository's result unchanged.
 */
package galvito.android.modules.onboarding.domain

import galvito.android.data.repositories.AuthenticationRepository
import galvito.android.domain.interactors.base.BaseUseCaseSingle
import galvito.android.domain.interactors.base.Params
import galvito.android.domain.models.RequestPassModel
import galvito.android.domain.models.Result

import io.reactivex.Single

import javax.inject.Inject

class RequestPasswordReset @Inject constructor(
    private val authenticationRepository: AuthenticationRepository
) : BaseUseCaseSingle<Result<RequestPassModel>>() {

    override fun getSingle(params: Params): Single<Result<RequestPassModel>> {
        // An absent email key falls back to an empty string, and the address is not trimmed here,
        // unlike in LoginInteractor.
        return authenticationRepository.requestResetPassword(
            email = params.getString(PARAM_KEY_EMAIL, "")
        )
    }

    companion object {

        const val PARAM_KEY_EMAIL = "param_email"
    }
}
