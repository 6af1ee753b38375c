/*
 * Passes the key "galvito_temp_access" to AuthorizationHeaderInterceptor and adds no behaviour of
 * its own.
 */
package galvito.android.data.repositories.datasources.clients.auth

import galvito.android.data.repositories.datasources.clients.interceptors.AuthorizationHeaderInterceptor
import galvito.android.utils.security.EncryptedSharedPreference
import javax.inject.Inject

class TempAuthenticatorInterceptor @Inject constructor(
    sharedPref: EncryptedSharedPreference,
) : AuthorizationHeaderInterceptor(sharedPref, "galvito_temp_access")
