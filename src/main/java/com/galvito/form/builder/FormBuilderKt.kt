/*
 * Builds a field from a DSL block whose result is the reducer, making nullable value types
 * optional and others required.
 */
package com.galvito.form.builder

import com.galvito.form.FormField
import com.galvito.form.validation.ValidationStrategy

inline fun <T, reified V> FormBuilderScope<T>.field(
    initialValue: V,
    block: FormFieldBuilderScope<T, V>.() -> ((T, FormField<T, V>) -> T)
): FormField<T, V> {
    val validationStrategy: ValidationStrategy = if (isNullable<V>()) {
        ValidationStrategy.AsOptional
    } else {
        ValidationStrategy.AsRequired
    }

    return FormFieldBuilder<T, V>(initialValue, validationStrategy).run {
        build(reducer = block())
    }
}

/**
 * True only for nullable T, such as String? but not String.
 */
inline fun <reified T> isNullable(): Boolean = null is T
