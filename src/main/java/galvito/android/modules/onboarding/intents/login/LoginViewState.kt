/*
 * View state holding only whether a login request is in progress.
 */
package galvito.android.modules.onboarding.intents.login

import com.galvito.mvi.base.State

data class LoginViewState(
    val loading: Boolean = false
) : State
