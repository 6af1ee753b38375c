/*
 * Categories LoginReducer derives from a login error, to report the failure to the view.
 */
package galvito.android.modules.onboarding.intents.login

enum class LoginFailureType {
    NETWORK,
    INCORRECT,
    RESTRICTED_ACCESS,
    OTHER
}
