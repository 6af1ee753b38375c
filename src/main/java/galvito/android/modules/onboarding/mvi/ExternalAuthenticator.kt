/*
 * Authentication kind carried by SSOMode; the reducer maps LoginMode.OIDC to ODIC.
 */
package galvito.android.modules.onboarding.mvi

enum class ExternalAuthenticator {
    SAML, ODIC
}
