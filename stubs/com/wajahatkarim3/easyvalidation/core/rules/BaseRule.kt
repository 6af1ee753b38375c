// Replacement for EasyValidation (not served): the rule interface a Validator checks text against.
package com.wajahatkarim3.easyvalidation.core.rules

interface BaseRule {
    fun validate(text: String): Boolean
    fun getErrorMessage(): String
}
