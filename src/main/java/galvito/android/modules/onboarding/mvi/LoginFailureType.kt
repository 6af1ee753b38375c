package galvito.android.modules.onboarding.mvi

/**
 * Category the reducer derives from a login error for LoginFailure.
 */
enum class LoginFailureType {
    NETWORK, INCORRECT, LOCKED, RESTRICTED_ACCESS, OTHER
}
