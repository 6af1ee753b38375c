/*
 * Describes a change to one form field, found through a property reference to it: ClearField
 * carries only the field, and UpdateField also carries the new value.
 */
package com.galvito.form.mvi

import com.galvito.form.FormField
import kotlin.reflect.KProperty1

sealed class FormFieldUpdate<T, V>(
    open val field : KProperty1<T, FormField<T, V>>,
) {

    data class ClearField<T, V>(
        override val field : KProperty1<T, FormField<T, V>>,
    ) : FormFieldUpdate<T, V>(field)

    data class UpdateField<T, V>(
        override val field : KProperty1<T, FormField<T, V>>,
        val value: V,
    ) : FormFieldUpdate<T, V>(field)
}
