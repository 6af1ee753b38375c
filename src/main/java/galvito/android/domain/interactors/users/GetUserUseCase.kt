/*
 * Returns the locally stored user from UsersRepository.getStoredUser as a Single, keyed by a
 * string read from Params.
 */
package galvito.android.domain.interactors.users

import galvito.android.data.entities.room.entities.UserEntity
import galvito.android.data.repositories.UsersRepository
import galvito.android.domain.interactors.base.BaseUseCaseSingle
import galvito.android.domain.interactors.base.Params
import io.reactivex.Single
import javax.inject.Inject

class GetUserUseCase @Inject constructor(private val usersRepository: UsersRepository): BaseUseCaseSingle<UserEntity>() {

    companion object {
        const val PARAM_KEY_USER = "param_user"
    }

    override fun getSingle(params: Params): Single<UserEntity> {
        // "" is the second argument of getString, for when PARAM_KEY_USER is absent.
        return usersRepository.getStoredUser(params.getString(PARAM_KEY_USER, ""))
    }
}
