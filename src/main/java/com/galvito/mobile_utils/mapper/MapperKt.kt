/*
 * Turns a single-item mapping function into one that maps whole lists.
 */
@file:JvmName("MapperKt")

package com.galvito.mobile_utils.mapper

fun <T, S> listMapper(mapper: (S) -> T): (List<S>) -> List<T> {
    return { sourceList ->
        sourceList.map(mapper)
    }
}
