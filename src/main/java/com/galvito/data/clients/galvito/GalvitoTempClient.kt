/*
 * Singleton client that builds a second GalvitoApiService instance, authenticated with
 * SessionAuthenticator and TempAuthenticatorInterceptor.
 */
package com.galvito.data.clients.galvito

import android.content.Context
import com.galvito.api.service.GalvitoApiService
import com.galvito.security.api.interceptors.SessionAuthenticator
import com.galvito.security.api.interceptors.TempAuthenticatorInterceptor
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Same service interface as `GalvitoClient`, but it calls the auth host. It uses
 * `TempAuthenticatorInterceptor` and no `GalvitoInterceptor`.
 */
@Singleton
class GalvitoTempClient @Inject constructor(
    context: Context,
    sessionAuthenticator: SessionAuthenticator,
    authenticatorInterceptor: TempAuthenticatorInterceptor,
) : BaseApiClient(
    ApiClientConfig(
        authenticator = sessionAuthenticator,
        interceptors = listOf(authenticatorInterceptor)
    ),
    context
) {
    /**
     * Has its own OkHttpClient and connection pool, separate from GalvitoClient's. The two
     * services therefore share no connections, even when galvito.backend.url points both at one
     * host.
     */
    var galvitoTempApi: GalvitoApiService = configRetrofit(
        service = GalvitoApiService::class.java,
        baseUrl = "https://auth.app-backend.example/"
    )
}
