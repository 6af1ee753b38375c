/*
 * Lists the three account screens: details, edit and password change.
 */
package galvito.android.modules.account.ui

enum class AccountViewDisplayed {
    DISPLAY_ACCOUNT,
    DISPLAY_EDIT,
    DISPLAY_PASSWORD
}
