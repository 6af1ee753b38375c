package galvito.android.data.repositories.datasources.clients.auth

import galvito.android.data.repositories.datasources.clients.interceptors.AuthorizationHeaderInterceptor
import galvito.android.utils.security.EncryptedSharedPreference
import javax.inject.Inject

/**
 * Differs from TempAuthenticatorInterceptor only in the key passed, "galvito_access".
 */
class AuthenticatorInterceptor @Inject constructor(
    sharedPref: EncryptedSharedPreference,
) : AuthorizationHeaderInterceptor(sharedPref, "galvito_access")
