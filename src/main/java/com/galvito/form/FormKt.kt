/*
 * Builds a form by running the block on a new FormBuilder and storing its result as the initial
 * state.
 */
@file:JvmName("FormKt")

package com.galvito.form

import com.galvito.form.builder.FormBuilder
import com.galvito.form.builder.FormBuilderScope

fun <T : Any> form(block: FormBuilderScope<T?>.() -> T): Form<T> {
    return FormImpl(initialValue = block(FormBuilder()))
}
