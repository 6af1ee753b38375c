/*
 * Two modes of the user form: editing an existing user or creating one.
 */
package galvito.android.modules.manageUsers.mvi

enum class EditMode { EDIT, CREATE }
