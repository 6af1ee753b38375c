/*
 * Deletes a user as a single reactive result: the user id string stored under PARAM_KEY_USER is
 * passed to the repository's syncDeleteUser, and its Boolean becomes the result.
 */
package galvito.android.modules.manageUsers.domain

import galvito.android.data.repositories.UsersRepository
import galvito.android.domain.interactors.base.BaseUseCaseSingle
import galvito.android.domain.interactors.base.Params

import io.reactivex.Single

import javax.inject.Inject

class DeleteUserUseCase @Inject constructor(private val usersRepository: UsersRepository): BaseUseCaseSingle<Boolean>() {

    companion object {
        const val PARAM_KEY_USER = "param_user"
    }

    override fun getSingle(params: Params): Single<Boolean> {
        // A missing key falls back to an empty string instead of throwing.
        return usersRepository.syncDeleteUser(params.getString(PARAM_KEY_USER, ""))
    }
}
