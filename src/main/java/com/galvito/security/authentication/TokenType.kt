/*
 * Lists the two token types with their string values and looks a type up from its string.
 */
package com.galvito.security.authentication

enum class TokenType(val value: String) {
    GALVITO("galvito"),
    SSO("sso");

    companion object {
        private val valuesByValue: Map<String, TokenType> by lazy {
            values().associateBy { it.value }
        }

        /**
         * An unknown string throws IllegalArgumentException whose message is that string.
         */
        @Throws(IllegalArgumentException::class)
        fun find(value: String): TokenType = requireNotNull(valuesByValue[value]) { value }
    }
}
