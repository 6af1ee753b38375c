// Replacement for sandwich-retrofit 2.x: reading a Retrofit response's status as a StatusCode and
// turning a response or failure into an ApiResponse.
package com.skydoves.sandwich.retrofit

import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.StatusCode
import retrofit2.Response

val Response<*>.statusCode: StatusCode
    get() = StatusCode.entries.find { it.code == code() } ?: StatusCode.Unknown

/** A successful response without a body (204, 205) gives Success(Unit), as Sandwich does. */
@Suppress("UNCHECKED_CAST")
internal fun <T> apiResponseOf(response: Response<T>): ApiResponse<T> =
    if (response.isSuccessful) {
        ApiResponse.Success((response.body() ?: Unit) as T, tag = response)
    } else {
        ApiResponse.Failure.Error(response)
    }
