/*
 * JSON credential payload; property order matters because CoreInteractor destructures it.
 */
package galvito.android.modules.core.model

import kotlinx.serialization.Serializable

@Serializable
data class LinkData(
    val email: String,
    val id: String,
    val token: String
)
