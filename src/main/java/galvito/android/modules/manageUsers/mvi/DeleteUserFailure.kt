/*
 * Distinguishes user deletion failing on permission from any other failure.
 */
package galvito.android.modules.manageUsers.mvi

enum class DeleteUserFailure {
    PERMISSION,
    UNKNOWN
}
