/*
 * Immutable email and token pair with data-class value equality.
 */
package galvito.android.modules.core.models

data class LinkData(
    val email: String,
    val token: String,
)
