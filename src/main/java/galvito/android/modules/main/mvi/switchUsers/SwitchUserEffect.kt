/*
 * Lists the results the switch-user flow hands its reducer: a page of users, authentication
 * requests and progress, success, cancellation and failures.
 */
package galvito.android.modules.main.mvi.switchUsers

import androidx.paging.PagingData
import com.galvito.mvi.base.Effect
import galvito.android.modules.main.ui.adapters.UserSelectionItem
import retrofit2.HttpException

sealed class SwitchUserEffect : Effect {
    data class RetrievedUsers(val users: PagingData<UserSelectionItem>) : SwitchUserEffect()
    /**
     * SwitchUserReducer leaves the state unchanged for this.
     */
    data object Nothing : SwitchUserEffect()
    data class RequestAuthentication(val email: String) : SwitchUserEffect()
    data object Loading : SwitchUserEffect()
    data object LoadingAuthentication : SwitchUserEffect()
    data object Authenticated : SwitchUserEffect()
    data object Cancel : SwitchUserEffect()
    /**
     * SwitchUserReducer ignores the exception and shows a fixed incorrect-credentials message.
     */
    data class FailedAuthentication(val error: HttpException): SwitchUserEffect()
    data object NetworkError : SwitchUserEffect()
    data object Error : SwitchUserEffect()
}
