/*
 * Pairs an optional first and last name, both null by default.
 */
package galvito.android.modules.history.intents

data class Name(
    val firstName: String? = null,
    val lastName: String? = null
)
