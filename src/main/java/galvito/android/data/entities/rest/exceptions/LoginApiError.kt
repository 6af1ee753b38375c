package galvito.android.data.entities.rest.exceptions

/**
 * Login API error holding the error code.
 */
data class LoginApiError(val error: String) {

    companion object {

        /**
         * OAuth 2.0 error code for an invalid or expired grant.
         */
        const val INVALID_GRANT = "invalid_grant"
    }
}
