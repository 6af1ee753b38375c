/*
 * Lists user roles that Permissions checks to allow or refuse actions.
 */
package galvito.android.domain.model.users

enum class UserTypeModel {
    NORMAL,
    ADMIN,
    OWNER,
    DEBUG,
    BASIC,
    UNKNOWN
}
