/*
 * Returns the given reducer unchanged so it can end a field block.
 */
package com.galvito.form.builder

import com.galvito.form.FormField

fun <T, V> FormFieldBuilderScope<T, V>.reduce(
    reducer: (T, FormField<T, V>) -> T
): ((T, FormField<T, V>) -> T) = reducer
