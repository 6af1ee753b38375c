/*
 * Immutable value holding one sender identifier string, compared by value.
 */
package galvito.android.modules.parcels.domain

data class GetExternalSenderRequest(
    val senderId: String
)
