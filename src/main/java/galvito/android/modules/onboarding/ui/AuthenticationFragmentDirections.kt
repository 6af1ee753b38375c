/*
 * Builds the navigation actions that leave the authentication screen. The login action carries
 * entity id, refresh token and email as string arguments; the other four carry none. Callers get
 * instances only through the companion functions.
 */
package galvito.android.modules.onboarding.ui

import android.os.Bundle

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import galvito.android.R

class AuthenticationFragmentDirections private constructor() {
    private data class ActionAuthenticationToLogin(
        val entityId: String = "",
        val refreshToken: String = "",
        val email: String = ""
    ) : NavDirections {
        override val actionId: Int = R.id.action_authentication_to_login

        /**
         * Builds a new Bundle on each read. Omitted arguments are stored as empty strings rather
         * than left out, so all three keys are always present.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The receiving side reads the values by these key strings, so renaming a key here
                // breaks the hand-off.
                result.putString("entityId", this.entityId)
                result.putString("refreshToken", this.refreshToken)
                result.putString("email", this.email)
                return result
            }
    }

    companion object {
        fun actionAuthenticationToLogin(
            entityId: String = "",
            refreshToken: String = "",
            email: String = ""
        ): NavDirections = ActionAuthenticationToLogin(entityId, refreshToken, email)

        fun actionAuthenticationToReset(): NavDirections =
            ActionOnlyNavDirections(R.id.action_authentication_to_reset)

        fun actionAuthenticationToMain():
                NavDirections = ActionOnlyNavDirections(R.id.action_authentication_to_main)

        fun actionAuthenticationToMigration():
                NavDirections = ActionOnlyNavDirections(R.id.action_authentication_to_migration)

        fun actionAuthenticationToDiagnostics():
                NavDirections = ActionOnlyNavDirections(R.id.action_authentication_to_diagnostics)
    }
}
