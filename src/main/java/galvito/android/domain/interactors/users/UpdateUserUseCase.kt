/*
 * Tracks an action_user_edit analytics event for a user, then passes through
 * UsersRepository.syncPutUser's Single<Boolean> unchanged.
 */
package galvito.android.domain.interactors.users

import galvito.android.data.entities.room.entities.UserEntity
import galvito.android.data.repositories.UsersRepository
import galvito.android.data.repositories.analytics.SegmentHelper
import galvito.android.domain.interactors.base.BaseUseCaseSingle
import galvito.android.domain.interactors.base.Params
import io.reactivex.Single
import javax.inject.Inject

class UpdateUserUseCase @Inject constructor(private val usersRepository: UsersRepository, private val segment: SegmentHelper) : BaseUseCaseSingle<Boolean>() {

    companion object {
        const val PARAM_KEY_USER = "param_user"
    }

    override fun getSingle(params: Params): Single<Boolean> {
        val user = params.getObject(PARAM_KEY_USER) as UserEntity
        // Tracking happens as soon as getSingle runs, before subscription and whatever the sync
        // outcome. Null first and last names are sent as empty strings, so every map value is
        // non-null.
        segment.trackEvent("action_user_edit",
                mapOf(
                        Pair("user_id", user.id),
                        Pair("first_name", user.firstName ?: ""),
                        Pair("last_name", user.lastName ?: ""),
                        Pair("email", user.email),
                        Pair("development", user.developmentID.toString())
                )
        )
        return usersRepository.syncPutUser(user)
    }
}
