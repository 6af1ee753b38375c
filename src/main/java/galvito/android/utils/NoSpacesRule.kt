/*
 * A validation rule that rejects any text containing an ordinary space character; other whitespace
 * such as tabs still passes.
 */
package galvito.android.utils

import com.wajahatkarim3.easyvalidation.core.rules.BaseRule

class NoSpacesRule(val message: String?) : BaseRule {

    override fun validate(text: String): Boolean {
        if (text.contains(" "))
            return false

        return true
    }

    override fun getErrorMessage(): String {
        return message ?: "Cannot contain spaces"
    }
}
