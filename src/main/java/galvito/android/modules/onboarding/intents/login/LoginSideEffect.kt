/*
 * One-off outcomes the reducer emits for the view: success, or a failure carrying its classified
 * type.
 */
package galvito.android.modules.onboarding.intents.login

import com.galvito.mvi.base.SideEffect
import galvito.android.modules.onboarding.mvi.LoginFailureType

sealed class LoginSideEffect : SideEffect {

    object LoggedIn : LoginSideEffect()

    data class LoginFailure(val error: LoginFailureType) : LoginSideEffect()
}
