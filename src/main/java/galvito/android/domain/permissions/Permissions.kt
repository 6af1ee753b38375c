/*
 * Defines which user roles may do each user, recipient, history, courier and feature-flag action
 * as role lists that callers test for membership. Editing another user uses a pairwise rule
 * instead, looked up in a private map keyed by the acting role.
 */
package galvito.android.domain.permissions

import galvito.android.data.entities.rest.UserType

object Permissions {

    val canViewUsers = listOf(UserType.OWNER, UserType.ADMIN, UserType.DEBUG)

    val canCreateUsers = listOf(UserType.OWNER, UserType.ADMIN, UserType.DEBUG)

    val canEditUsers = listOf(UserType.OWNER, UserType.ADMIN, UserType.DEBUG)

    /**
     * DEBUG may edit every listed role, OWNER all but DEBUG, and ADMIN all but DEBUG and OWNER;
     * NORMAL and BASIC have empty lists, so they can edit nobody.
     */
    private val editUserPermissions = mapOf(
        UserType.DEBUG to listOf(UserType.DEBUG, UserType.OWNER, UserType.ADMIN, UserType.NORMAL, UserType.BASIC),
        UserType.OWNER to listOf(UserType.OWNER, UserType.ADMIN, UserType.NORMAL, UserType.BASIC),
        UserType.ADMIN to listOf(UserType.ADMIN, UserType.NORMAL, UserType.BASIC),
        UserType.NORMAL to listOf(),
        UserType.BASIC to listOf()
    )

    val canCreateRecipient = listOf(UserType.OWNER, UserType.ADMIN, UserType.NORMAL, UserType.DEBUG)

    val canEditRecipient = listOf(UserType.OWNER, UserType.ADMIN, UserType.NORMAL, UserType.DEBUG)

    val canViewRecipient = listOf(UserType.OWNER, UserType.ADMIN, UserType.NORMAL, UserType.DEBUG)

    val canViewHistory = listOf(UserType.OWNER, UserType.ADMIN, UserType.NORMAL, UserType.DEBUG)

    val canCreateCouriers = listOf(UserType.OWNER, UserType.ADMIN, UserType.NORMAL, UserType.DEBUG)

    val canEditCouriers = listOf(UserType.OWNER, UserType.ADMIN, UserType.DEBUG)

    val canEditFeatureFlags = listOf(UserType.OWNER, UserType.ADMIN, UserType.DEBUG)

    fun canEditUser(currentUser: UserType, targetUser: UserType): Boolean {
        // A role absent from the map gives null, which falls back to false; for example,
        // canEditUser(ADMIN, OWNER) is false while canEditUser(OWNER, ADMIN) is true.
        return editUserPermissions[currentUser]?.contains(targetUser) ?: false
    }

}
