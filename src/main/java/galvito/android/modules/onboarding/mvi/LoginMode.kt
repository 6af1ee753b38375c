/*
 * Login method in LoginRequested: SAML and OIDC lead to SSOMode, PASSWORD to PasswordMode.
 */
package galvito.android.modules.onboarding.mvi

enum class LoginMode {
    SAML, OIDC, PASSWORD
}
