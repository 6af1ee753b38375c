/*
 * Events that SwitchUserReducer turns into a new SwitchUserViewState and, for some, a
 * SwitchUserSideEffect. Because the class is sealed, the reducer's when can cover every subtype
 * without an else branch.
 */
package galvito.android.modules.main.intents.switchUsers

import androidx.paging.PagingData
import com.galvito.mvi.base.Effect
import galvito.android.modules.main.ui.adapters.UserSelectionItem
import retrofit2.HttpException

sealed class SwitchUserEffect : Effect {
    data class RetrievedUsers(val users: PagingData<UserSelectionItem>) : SwitchUserEffect()
    data class RequestAuthentication(val email: String) : SwitchUserEffect()
    object Authenticated : SwitchUserEffect()
    data class FailedAuthentication(val error: HttpException) : SwitchUserEffect()
    object Cancel : SwitchUserEffect()
    object Loading : SwitchUserEffect()
    object LoadingAuthentication : SwitchUserEffect()
    object Error : SwitchUserEffect()
    object NetworkError : SwitchUserEffect()
    /**
     * Reduced to the state unchanged, with no side effect.
     */
    object Nothing : SwitchUserEffect()
}
