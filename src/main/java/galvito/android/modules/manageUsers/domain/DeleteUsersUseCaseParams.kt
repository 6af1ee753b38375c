/*
 * Ids to delete plus the coroutine scope that runs each deletion.
 */
package galvito.android.modules.manageUsers.domain

import com.galvito.core.domain.usecase.IUseCaseParam
import kotlinx.coroutines.CoroutineScope

data class DeleteUsersUseCaseParams(val userIds: List<String>, val scope: CoroutineScope) : IUseCaseParam
