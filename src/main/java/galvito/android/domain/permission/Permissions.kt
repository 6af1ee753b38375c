/*
 * Maps each action to the roles allowed to perform it, as public lists that callers check for
 * membership. Which roles a user may edit comes from a private table read through canEditUser.
 * UNKNOWN appears in no list and has no table entry, so it is refused everywhere.
 */
package galvito.android.domain.permission

import galvito.android.domain.model.users.UserTypeModel

object Permissions {

    // User Permissions
    val canViewUsers = listOf(UserTypeModel.OWNER, UserTypeModel.ADMIN, UserTypeModel.DEBUG)
    val canCreateUsers = listOf(UserTypeModel.OWNER, UserTypeModel.ADMIN, UserTypeModel.DEBUG)
    val canEditUsers = listOf(UserTypeModel.OWNER, UserTypeModel.ADMIN, UserTypeModel.DEBUG)
    /**
     * Each role may edit its own rank and those below it, in the order DEBUG, OWNER, ADMIN; NORMAL
     * and BASIC may edit no one.
     */
    private val editUserPermissions: Map<UserTypeModel, List<UserTypeModel>> = mapOf(
        UserTypeModel.DEBUG to listOf( UserTypeModel.DEBUG, UserTypeModel.OWNER, UserTypeModel.ADMIN, UserTypeModel.NORMAL, UserTypeModel.BASIC ),
        UserTypeModel.OWNER to listOf( UserTypeModel.OWNER, UserTypeModel.ADMIN, UserTypeModel.NORMAL, UserTypeModel.BASIC ),
        UserTypeModel.ADMIN to listOf( UserTypeModel.ADMIN, UserTypeModel.NORMAL, UserTypeModel.BASIC ),

        UserTypeModel.NORMAL to listOf(),
        UserTypeModel.BASIC to listOf(),
    )

    // Recipient Permissions
    val canCreateRecipient = listOf(UserTypeModel.OWNER, UserTypeModel.ADMIN, UserTypeModel.NORMAL, UserTypeModel.DEBUG)
    val canEditRecipient = listOf(UserTypeModel.OWNER, UserTypeModel.ADMIN, UserTypeModel.NORMAL, UserTypeModel.DEBUG)
    val canViewRecipient = listOf(UserTypeModel.OWNER, UserTypeModel.ADMIN, UserTypeModel.NORMAL, UserTypeModel.DEBUG)

    // Driver Permissions
    val canViewHistory = listOf(UserTypeModel.OWNER, UserTypeModel.ADMIN, UserTypeModel.NORMAL, UserTypeModel.DEBUG)
    /**
     * NORMAL may create couriers but, unlike here, is left out of canEditCouriers.
     */
    val canCreateCouriers = listOf(UserTypeModel.OWNER, UserTypeModel.ADMIN, UserTypeModel.NORMAL, UserTypeModel.DEBUG)
    val canEditCouriers = listOf(UserTypeModel.OWNER, UserTypeModel.ADMIN, UserTypeModel.DEBUG)
    val canEditFeatureFlags = listOf(UserTypeModel.OWNER, UserTypeModel.ADMIN, UserTypeModel.DEBUG)
    /**
     * This is the narrowest list: ADMIN is left out here.
     */
    val canEditIdentifierConfiguration = listOf(UserTypeModel.OWNER, UserTypeModel.DEBUG)

    fun canEditUser(currentUser: UserTypeModel, targetUser: UserTypeModel): Boolean {
        // A role with no table entry, such as UNKNOWN, gives false through the elvis. For example,
        // ADMIN editing OWNER gives false, and OWNER editing ADMIN gives true.
        return editUserPermissions[currentUser]?.contains(targetUser) ?: false
    }
}
