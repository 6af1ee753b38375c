/*
 * Singleton client for the main API host that wires SessionAuthenticator and two interceptors into
 * BaseApiClient and exposes the resulting GalvitoApiService.
 */
package com.galvito.data.clients.galvito

import android.content.Context
import com.galvito.api.service.GalvitoApiService
import com.galvito.data.clients.interceptors.GalvitoInterceptor
import com.galvito.security.api.interceptors.AuthenticatorInterceptor
import com.galvito.security.api.interceptors.SessionAuthenticator
import javax.inject.Inject
import javax.inject.Singleton

/**
 * `SessionAuthenticator` handles 401 responses. `authenticatorInterceptor` is added before
 * `galvitoInterceptor`, so it runs first on each request.
 */
@Singleton
class GalvitoClient @Inject constructor(
    context: Context,
    sessionAuthenticator: SessionAuthenticator,
    authenticatorInterceptor: AuthenticatorInterceptor,
    galvitoInterceptor: GalvitoInterceptor
) : BaseApiClient(
    ApiClientConfig(
        authenticator = sessionAuthenticator,
        interceptors = listOf(authenticatorInterceptor, galvitoInterceptor)
    ), context
) {
    /**
     * Created once when the singleton is built. Both config interceptors run before Chucker and
     * the logging interceptor, and galvito.backend.url, when set, replaces this host.
     */
    var galvitoApi: GalvitoApiService = configRetrofit(
        service = GalvitoApiService::class.java,
        baseUrl = "https://api.app-backend.example/"
    )
}
