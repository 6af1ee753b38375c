/*
 * Holds the optional authenticator and extra interceptors that are passed to BaseApiClient.
 */
package com.galvito.data.clients.galvito

import okhttp3.Authenticator
import okhttp3.Interceptor

class ApiClientConfig(
    val authenticator: Authenticator? = null,
    val interceptors: List<Interceptor> = emptyList()
)
