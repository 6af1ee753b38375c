/*
 * Outcome of a batch delete: all requested, only some, or an error.
 */
package galvito.android.modules.manageUsers.domain

enum class DeleteUsersUseCaseResult {
    DELETED,
    SOME_DELETED,
    FAILED
}
