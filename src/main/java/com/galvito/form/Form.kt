/*
 * Contract for a form over a state T whose properties are FormFields, each addressed by property
 * reference. Update, reset and validate return a Form instead of changing this one.
 */
package com.galvito.form

import com.galvito.form.mvi.FormFieldUpdate

import kotlin.reflect.KProperty1

interface Form<T> {

    val value: T
    val isValid: Boolean

    fun <V> get(field: KProperty1<T, FormField<T, V>>): V

    fun reset(): Form<T>

    fun <V> update(intent: FormFieldUpdate<T, V>): Form<T>

    fun <V> update(field: KProperty1<T, FormField<T, V>>, newValue: V): Form<T>

    fun validate(): Form<T>

    fun <V> validate(field: KProperty1<T, FormField<T, V>>): Form<T>

}
