package galvito.android.modules.parcels.domain

/**
 * Data class, so two searches are equal, and share a cached result, when their query strings
 * match.
 */
data class SearchExternalSenderRequest(
    val query: String
)
