/*
 * Rewrites successful 204 and 205 responses into 200 responses, so code after the interceptor sees
 * an ordinary success. A body whose length is known is kept, and any other body is replaced with
 * an empty text/plain one.
 */
package com.skydoves.sandwich.retrofit.interceptors

import com.skydoves.sandwich.StatusCode
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * Interceptor to handle 204 and 205 responses with empty body.
 */
internal object EmptyBodyInterceptor : Interceptor {
  override fun intercept(chain: Interceptor.Chain): Response {
    val originalRequest = chain.request()
    var response = chain.proceed(originalRequest)

    if (response.isSuccessful) {
      val code = response.code

      if (code == StatusCode.NoContent.code || code == StatusCode.ResetContent.code) {
        // Return 200 code if response code is 204 or 205.
        if (response.body?.contentLength()?.takeIf { it >= 0 } != null) {
          // A non-negative length means a real body is present. An unknown length of -1 or a null
          // body falls through to replacement.
          return response.newBuilder().code(StatusCode.OK.code).build()
        }
        // Create an empty response body.
        val body = "".toResponseBody("text/plain".toMediaType())
        response = response.newBuilder().code(StatusCode.OK.code).body(body).build()
      }
    }
    return response
  }
}
