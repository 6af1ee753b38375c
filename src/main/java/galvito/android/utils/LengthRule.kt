/*
 * A validation rule that passes when the text length lies within min..max inclusive; with optional
 * set, empty text passes regardless of min.
 */
package galvito.android.utils

import com.wajahatkarim3.easyvalidation.core.rules.BaseRule

class LengthRule(
    private val min: Int,
    private val max: Int,
    private val optional: Boolean,
    private val message: String?
) : BaseRule {

    override fun validate(text: String): Boolean {
        // Example: min 3, optional true, "" passes, but "ab" fails.
        return if (optional && text.isEmpty()) {
            true
        } else {
            text.length in min..max
        }
    }

    override fun getErrorMessage(): String {
        return message ?: "Length must be between $min to $max"
    }
}
