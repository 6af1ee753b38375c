/*
 * Effects that LoginReducer maps to loading-flag changes and one-off login side effects.
 */
package galvito.android.modules.onboarding.intents.login

import com.galvito.mvi.base.Effect

sealed class LoginEffect : Effect {

    object Loading : LoginEffect()

    data class LoginFailed(val error: Throwable? = null) : LoginEffect()

    object LoggedIn : LoginEffect()

    object Canceled : LoginEffect()
}
