/*
 * Extension that is true only for a Success holding non-null data.
 */
@file:JvmName("ResultKt")

package com.galvito.core.domain.model

val Result<*>.succeeded
    get() = this is Result.Success && data != null
