/*
 * Connects a Material TextInputLayout to a FormField in both directions: bindField pushes the
 * field's value and first error into the view, and bindFieldListener turns typed text into
 * FormFieldUpdate events. Both check focus, so text that bindField writes while the view is
 * unfocused raises no update, and typing is not overwritten while focused.
 */
package com.galvito.form.utils

import android.text.Editable
import android.text.TextWatcher
import com.galvito.form.FormField
import com.galvito.form.R
import com.galvito.form.mvi.FormFieldUpdate
import com.galvito.form.validation.DefaultInvalid
import com.galvito.form.validation.InvalidLength
import com.galvito.form.validation.InvalidMessage
import com.google.android.material.textfield.TextInputLayout
import kotlin.reflect.KProperty1

fun <T, V> TextInputLayout.bindField(field: FormField<T, V>) {
    // Renders the value as text; for example 42 becomes "42", true becomes "True", and null or an
    // unlisted type becomes empty.
    val actualValue = when (val value = field.value) {
        is String -> value
        is Long -> value.toString()
        is Int -> value.toString()
        is Float -> value.toString()
        is Double -> value.toString()
        is Boolean -> if (value) "True" else "False"
        else -> ""
    }

    // Rewrites the text only when it differs and the view lacks focus, so input is left alone
    // while the user types.
    editText?.let {
        if (it.text.toString() != actualValue) {
            if (!it.hasFocus()) {
                it.setText(actualValue)
            }
        }
    }

    isErrorEnabled = field.invalidReasons.isNotEmpty()

    // Only the first invalid reason is shown; no reasons or an unlisted reason type gives an empty
    // error.
    error = field.invalidReasons.firstOrNull()?.run {
        when (this) {
            is InvalidMessage -> context.getString(messageId)
            is InvalidLength -> context.getString(
                R.string.generic_form_error_max_length,
                maxLength
            )
            is DefaultInvalid -> context.getString(R.string.generic_error_input)
            else -> ""
        }
    } ?: ""
}

/**
 * Adds a watcher to the inner EditText; V is reified so its class picks the parser.
 */
inline fun <T, reified V: Any> TextInputLayout.bindFieldListener(
    field: KProperty1<T, FormField<T, V>>,
    crossinline onChange: (FormFieldUpdate<T, V>) -> Unit
) {
    editText?.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // Emits only while focused, so text set by bindField is ignored. Only String, Int and
            // Float fields produce an update.
            editText?.hasFocus()?.takeIf { it }?.run {
                when (V::class) {
                    String::class -> {
                        onChange(FormFieldUpdate.UpdateField(field, s.toString() as V))
                    }
                    // Empty text skips parsing and becomes null, as does text toIntOrNull cannot
                    // read.
                    Int::class -> {
                        onChange(
                            FormFieldUpdate.UpdateField(
                                field,
                                s.toString().takeIf { it.isNotEmpty() }?.toIntOrNull() as V
                            )
                        )
                    }
                    Float::class -> {
                        onChange(
                            FormFieldUpdate.UpdateField(
                                field,
                                s.toString().takeIf { it.isNotEmpty() }?.toFloatOrNull() as V
                            )
                        )
                    }
                }
            }
        }

        override fun beforeTextChanged(
            text: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(
            text: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {
        }

    })
}
