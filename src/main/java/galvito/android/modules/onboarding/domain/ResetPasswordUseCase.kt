/*
 * Confirms a password reset by sending the user id, the reset token and the hashed new password,
 * all read from the use case params, to the authentication repository.
 */
package galvito.android.modules.onboarding.domain

import galvito.android.data.repositories.AuthenticationRepository
import galvito.android.domain.interactors.base.BaseUseCaseSingle
import galvito.android.domain.interactors.base.Params
import galvito.android.domain.models.Result
import galvito.android.utils.security.SecurityUtils

import io.reactivex.Single

import javax.inject.Inject

class ResetPasswordUseCase @Inject constructor(
    private val authenticationRepository: AuthenticationRepository
) : BaseUseCaseSingle<Result<Unit>>() {

    override fun getSingle(params: Params): Single<Result<Unit>> {
        // The new password is hashed and lowercased before it leaves this class. Any absent key
        // becomes an empty string, and for the password that empty string is still hashed.
        return authenticationRepository.confirmPasswordReset(
            userId = params.getString(PARAM_KEY_USER_ID, ""),
            token = params.getString(PARAM_KEY_TOKEN, ""),
            hashedPass = SecurityUtils.hashString(params.getString(PARAM_KEY_PASS, "")).lowercase()
        )
    }

    companion object {

        const val PARAM_KEY_USER_ID = "param_user_id"
        const val PARAM_KEY_TOKEN = "param_token"
        const val PARAM_KEY_PASS = "param_pass"
    }
}
