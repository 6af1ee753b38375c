package com.galvito.core.domain.model

/**
 * A generic class that holds a value with its loading status.
 * @param <out R>
 */
sealed class Result<out R> {
    data class Success<out T>(val data: T) : Result<T>()
    data class Error(val exception: Throwable) : Result<Nothing>()
    data object Loading : Result<Nothing>()

    /**
     * Exhaustive over the sealed subclasses, so adding a new subclass fails compilation here until
     * it is handled.
     */
    override fun toString(): String {
        return when (this) {
            is Success<*> -> "Success[data=$data]"
            is Error -> "Error[exception=$exception]"
            Loading -> "Loading"
        }
    }
}
