/*
 * Gathers a field's validators through the DSL scope, then build packs them with the initial
 * value, validation strategy and reducer into a FormFieldImpl.
 */
package com.galvito.form.builder

import com.galvito.form.FormField
import com.galvito.form.FormFieldImpl
import com.galvito.form.validation.ValidationStrategy
import com.galvito.form.validation.Validator

class FormFieldBuilder<T, V>(
    private val initialValue: V,
    private val validationStrategy: ValidationStrategy,
) : FormFieldBuilderScope<T, V> {
    /**
     * Grows with each validators call, keeping call order and any duplicates.
     */
    private val validators: MutableList<Validator<V>> = mutableListOf()

    override fun validators(vararg validators: Validator<V>) {
        this.validators.addAll(validators)
    }

    fun build(
        reducer: (T, FormField<T, V>) -> T,
    ): FormFieldImpl<T, V> {
        return FormFieldImpl(
            initialValue = initialValue,
            validators = validators,
            validationStrategy = validationStrategy,
            reducer = reducer as (T?, FormField<T, V>) -> T
        )
    }
}
