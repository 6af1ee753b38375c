package com.galvito.security.api.interceptors

import com.galvito.security.persistence.EncryptedSharedPreference
import javax.inject.Inject

/**
 * Adds the bearer token stored under galvito_access to requests without an Authorization
 * header.
 */
class AuthenticatorInterceptor @Inject constructor(sharedPref: EncryptedSharedPreference) : AuthorizationHeaderInterceptor(sharedPref, "galvito_access")
