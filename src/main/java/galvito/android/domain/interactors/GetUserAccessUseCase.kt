/*
 * Fetches the current user's access level from AccountRepository as a Single; the base class adds
 * IO subscription, main-thread delivery and disposal.
 */
package galvito.android.domain.interactors

import galvito.android.data.repositories.AccountRepository
import galvito.android.domain.interactors.base.BaseUseCaseSingle
import galvito.android.domain.interactors.base.Params
import galvito.android.domain.models.users.UserAccessLevelModel
import io.reactivex.Single
import javax.inject.Inject

class GetUserAccessUseCase @Inject constructor(
    private val accountRepository: AccountRepository
) : BaseUseCaseSingle<UserAccessLevelModel>() {

    /**
     * Params are ignored, so Params.EMPTY is enough.
     */
    override fun getSingle(params: Params): Single<UserAccessLevelModel> {
        return accountRepository.getUserType()
    }
}
