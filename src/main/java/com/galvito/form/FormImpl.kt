/*
 * Implements Form by finding fields through reflection over the state class's declared properties.
 * Updates go through the field's reduce. A form that is invalid after an update is revalidated in
 * full, and reset returns the state to its initial value.
 */
package com.galvito.form

import com.galvito.form.mvi.FormFieldUpdate

import kotlin.reflect.KProperty1
import kotlin.reflect.full.declaredMemberProperties

data class FormImpl<T : Any> internal constructor(
    private val initialValue: T,
    override val value: T = initialValue
) : Form<T> {

    /**
     * Every declared property of the state must be a FormField; any other property fails this
     * cast.
     */
    @Suppress("UNCHECKED_CAST")
    override val isValid: Boolean
        get() = value::class.declaredMemberProperties.all {
            ((it as KProperty1<T, *>).get(value) as FormField<*, *>).isValid
        }

    @Suppress("UNCHECKED_CAST")
    override fun <V> get(field: KProperty1<T, FormField<T, V>>): V {
        return field.get(value).value as V
    }

    override fun reset(): Form<T> {
        return copy(value = initialValue)
    }

    override fun <V> update(field: KProperty1<T, FormField<T, V>>, newValue: V): Form<T> {
        return copy(value = field.get(value).reduce(value, newValue)).let {
            // Because reduce keeps old results, revalidation happens only while some field still
            // holds an Invalid result.
            if (it.isValid) it else it.validate()
        }
    }

    /**
     * ClearField puts the field back to its initialValue through the same path as an ordinary
     * update.
     */
    override fun <V> update(intent: FormFieldUpdate<T, V>): Form<T> {
        return when (intent) {
            is FormFieldUpdate.ClearField -> update(intent.field, intent.field.get(value).initialValue)
            is FormFieldUpdate.UpdateField -> update(intent.field, intent.value)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun validate(): Form<T> {
        var currentState: T = value
        // Each field validates against the state left by the previous field, so all results end up
        // in one state.
        value::class.declaredMemberProperties.forEach { currentField ->
            currentState = (currentField as KProperty1<T, FormField<T, *>>)(currentState).validate(currentState)
        }
        return if (currentState != null) copy(value = currentState) else copy()
    }

    override fun <V> validate(field: KProperty1<T, FormField<T, V>>): Form<T> {
        return copy(value = field(value).validate(this.value))
    }

}
