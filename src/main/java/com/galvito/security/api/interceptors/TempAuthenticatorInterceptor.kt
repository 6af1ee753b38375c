package com.galvito.security.api.interceptors

import com.galvito.security.persistence.EncryptedSharedPreference
import javax.inject.Inject

/**
 * Same header logic, but sends the token stored under galvito_temp_access.
 */
class TempAuthenticatorInterceptor @Inject constructor(sharedPref: EncryptedSharedPreference) :
    AuthorizationHeaderInterceptor(sharedPref, "galvito_temp_access")
