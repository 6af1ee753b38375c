/*
 * Holds the user ID that GetUserUseCase destructures to find a user.
 */
package galvito.android.domain.interactor.users

import com.galvito.core.domain.usecase.IUseCaseParam

data class GetUserUseCaseParams(val userID: String) : IUseCaseParam
