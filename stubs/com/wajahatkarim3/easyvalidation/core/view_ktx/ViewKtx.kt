// Replacement for EasyValidation (not served): validator() on a text field or a string.
package com.wajahatkarim3.easyvalidation.core.view_ktx

import android.widget.EditText
import com.wajahatkarim3.easyvalidation.core.Validator

fun EditText.validator(): Validator = Validator(text.toString())

fun String.validator(): Validator = Validator(this)
