// Replacement for Sandwich 2.x (only 1.3.6 is served): the ApiResponse type and the helpers the
// app calls on it.
package com.skydoves.sandwich

/** Result of a call: the body on success, the error response or the thrown exception otherwise. */
sealed interface ApiResponse<out T> {

    data class Success<T>(val data: T, val tag: Any? = null) : ApiResponse<T>

    sealed interface Failure<T> : ApiResponse<T> {

        /** A non-2xx answer; with Retrofit the payload is the retrofit2.Response. */
        open class Error(val payload: Any?) : Failure<Nothing> {
            override fun toString(): String = "[ApiResponse.Failure.Error](payload=$payload)"
        }

        /** The call failed before an answer came: network, parsing, etc. */
        open class Exception(val throwable: Throwable) : Failure<Nothing> {
            val message: String? = throwable.message
            override fun toString(): String = "[ApiResponse.Failure.Exception](message=$message)"
        }
    }
}

fun <T> ApiResponse<T>.getOrNull(): T? = (this as? ApiResponse.Success<T>)?.data

fun <T> ApiResponse<T>.getOrThrow(): T = when (this) {
    is ApiResponse.Success -> data
    is ApiResponse.Failure.Error -> throw RuntimeException(message())
    is ApiResponse.Failure.Exception -> throw throwable
}

fun ApiResponse.Failure.Error.message(): String = toString()
