/*
 * User requests to log in, either with email and password or through single sign-on launched from
 * an Activity.
 */
package galvito.android.modules.onboarding.intents.login

import android.app.Activity

import com.galvito.mvi.base.Intent

sealed class LoginIntent : Intent {

    data class Login(
        val email: String,
        val password: String
    ) : LoginIntent()

    data class SingleSignOnLogin(val activity: Activity) : LoginIntent()
}
