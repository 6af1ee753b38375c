/*
 * Carries the UserModel that CreateUserUseCase maps and posts.
 */
package galvito.android.modules.manageUsers.domain

import com.galvito.core.domain.usecase.IUseCaseParam
import galvito.android.domain.model.users.UserModel

data class CreateUserUseCaseParams(val user: UserModel) : IUseCaseParam
