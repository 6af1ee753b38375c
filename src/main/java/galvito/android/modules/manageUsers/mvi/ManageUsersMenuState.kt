/*
 * Holds mutable visibility flags for menu actions; by default only search and create are shown.
 */
package galvito.android.modules.manageUsers.mvi

data class ManageUsersMenuState (
    var searchVis: Boolean = true,
    var binVis: Boolean = false,
    var createVis: Boolean = true,
    var editVis: Boolean = false,
    var saveVis: Boolean = false,
)
