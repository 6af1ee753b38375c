/*
 * Singleton client for the auth host whose only extra interceptor is GalvitoInterceptor. It sets
 * no authenticator, so OkHttp hands 401 responses straight back to the caller.
 */
package com.galvito.data.clients.galvito

import android.content.Context
import com.galvito.data.clients.interceptors.GalvitoInterceptor
import com.galvito.security.api.service.GalvitoAuthService
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class GalvitoAuthClient @Inject constructor(
    galvitoInterceptor: GalvitoInterceptor,
    context: Context
) : BaseApiClient(
    ApiClientConfig(
        interceptors = listOf(galvitoInterceptor)
    ), context
) {
    /**
     * Built at construction with only `GalvitoInterceptor`.
     */
    var galvitoApi: GalvitoAuthService = configRetrofit(
        service = GalvitoAuthService::class.java,
        baseUrl = "https://auth.app-backend.example/"
    )
}
