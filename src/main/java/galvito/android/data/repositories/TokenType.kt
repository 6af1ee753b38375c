package galvito.android.data.repositories

/**
 * Represents the current authentication type (Either it's using the standard Galvito authentication or OKTA)
 */
enum class TokenType(val value: String) {
    GALVITO("galvito"),
    OKTA("okta");

    companion object {
        /**
         * Keyed by each constant's string value, not by its enum name.
         */
        private val values by lazy { TokenType.values().associateBy { it.value } }

        /**
         * Finds the correct enum value related to this string
         */
        @Throws(IllegalArgumentException::class)
        fun find(value: String): TokenType {
            // Lookup is exact and case-sensitive: "OKTA" or any unknown string throws.
            return values[value] ?: throw IllegalArgumentException(value)
        }
    }
}
