/*
 * First and last name, each optional and null by default.
 */
package galvito.android.modules.history.mvi.offline

data class Name(
    val firstName: String? = null,
    val lastName: String? = null,
)
