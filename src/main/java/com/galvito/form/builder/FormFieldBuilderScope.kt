/*
 * Receiver of a field block, where validators for value type V are added.
 */
package com.galvito.form.builder

import com.galvito.form.validation.Validator

@FormDslMarker
interface FormFieldBuilderScope<T, V> {

    fun validators(vararg validators: Validator<V>)
}
