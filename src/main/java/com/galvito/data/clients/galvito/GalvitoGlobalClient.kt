/*
 * Singleton client that exposes GalvitoGlobalService on the global host through BaseApiClient.
 */
package com.galvito.data.clients.galvito

import android.content.Context
import com.galvito.api.service.GalvitoGlobalService
import com.galvito.data.clients.interceptors.GalvitoInterceptor
import javax.inject.Inject
import javax.inject.Singleton

/**
 * No authenticator; it shares `GalvitoInterceptor` with the auth client.
 */
@Singleton
class GalvitoGlobalClient @Inject constructor(
    galvitoInterceptor: GalvitoInterceptor,
    context: Context
) :
    BaseApiClient(
        ApiClientConfig(
            interceptors = listOf(galvitoInterceptor)
        ), context
    ) {


    /**
     * Built once at construction; GalvitoInterceptor is the only config interceptor and runs ahead
     * of Chucker and logging.
     */
    var galvitoApi: GalvitoGlobalService = configRetrofit(
        service = GalvitoGlobalService::class.java,
        baseUrl = "https://global.app-backend.example/"
    )

}
