// Replacement for EasyValidation (not served): a Validator that checks a text against its rules
// in order and calls the success callback, or the error callback with the first failed rule's message.
package com.wajahatkarim3.easyvalidation.core

import com.wajahatkarim3.easyvalidation.core.rules.BaseRule

class Validator(private val text: String) {

    var rulesList = ArrayList<BaseRule>()

    private var errorCallback: ((message: String) -> Unit)? = null
    private var successCallback: (() -> Unit)? = null

    fun addErrorCallback(callback: (message: String) -> Unit): Validator = apply { errorCallback = callback }

    fun addSuccessCallback(callback: () -> Unit): Validator = apply { successCallback = callback }

    fun check(): Boolean {
        val failed = rulesList.firstOrNull { !it.validate(text) }
        if (failed != null) errorCallback?.invoke(failed.getErrorMessage()) else successCallback?.invoke()
        return failed == null
    }

    fun nonEmpty(): Validator =
        rule("Can't be empty!") { it.isNotEmpty() }

    fun minLength(length: Int): Validator =
        rule("Length should be at least $length.") { it.length >= length }

    fun atleastOneNumber(): Validator =
        rule("At least one number is required.") { text -> text.any { it.isDigit() } }

    fun atleastOneLowerCase(): Validator =
        rule("At least one lower case letter is required.") { text -> text.any { it.isLowerCase() } }

    fun atleastOneUpperCase(): Validator =
        rule("At least one upper case letter is required.") { text -> text.any { it.isUpperCase() } }

    private fun rule(message: String, check: (String) -> Boolean): Validator = apply {
        rulesList.add(object : BaseRule {
            override fun validate(text: String): Boolean = check(text)
            override fun getErrorMessage(): String = message
        })
    }
}
