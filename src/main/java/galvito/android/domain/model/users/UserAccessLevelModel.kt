package galvito.android.domain.model.users

/**
 * The signed-in account's id and type; screens check the type against the permission lists.
 */
data class UserAccessLevelModel(
    val id: String,
    val type: UserTypeModel,
)
