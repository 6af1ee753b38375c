/*
 * Supplies the billing API service as a singleton client. The constructor passes the session
 * authenticator and both interceptors, authenticator first, to BaseApiClient through an
 * ApiClientConfig, and the service is built once, when the client is constructed.
 */
package com.galvito.billing.api.client

import android.content.Context
import com.galvito.billing.api.service.GalvitoBillingApiService
import com.galvito.data.clients.galvito.ApiClientConfig
import com.galvito.data.clients.galvito.BaseApiClient
import com.galvito.data.clients.interceptors.GalvitoInterceptor
import com.galvito.security.api.interceptors.AuthenticatorInterceptor
import com.galvito.security.api.interceptors.SessionAuthenticator
import javax.inject.Inject
import javax.inject.Singleton

/**
 * One instance per injection graph; authenticatorInterceptor is listed before
 * galvitoInterceptor in its ApiClientConfig.
 */
@Singleton
class GalvitoBillingClient @Inject constructor(
    context: Context,
    sessionAuthenticator: SessionAuthenticator,
    authenticatorInterceptor: AuthenticatorInterceptor,
    galvitoInterceptor: GalvitoInterceptor
) : BaseApiClient(
    ApiClientConfig(
        sessionAuthenticator,
        listOf(authenticatorInterceptor, galvitoInterceptor)
    ), context
) {
    /**
     * Built from the service interface and the base URL during construction. It is declared var,
     * so a caller can replace it afterwards.
     */
    var galvitoBillingApi: GalvitoBillingApiService = configRetrofit(
        GalvitoBillingApiService::class.java,
        "https://service.example/"
    )
}
