/*
 * Decides whether an edit field's text already starts with a dial code that CountryCode accepts,
 * and checks a phone string's length.
 */
package galvito.android.modules.ui.molecules.phoneEditText

import com.google.android.material.textfield.TextInputEditText

class PhoneCheck {
    fun countryCodeExisting(editText: TextInputEditText): Boolean {
        val text = editText.text.toString()
        if (text.isEmpty()) return false

        val newText = text.removePrefix("+")
        // Without a leading plus at least three characters are needed, so "12" is rejected while
        // "+1" still gets checked.
        if (newText.length < 3 && !text.startsWith("+")) return false

        (minOf(3, newText.length) downTo 1).forEach {
            val code = newText.substring(0, it)
            if (CountryCode().isValidDialCode(code)) return true
        }
        return false
    }

    fun isValidPhone(phone: String): Boolean {
        // Counts every character, so spaces or a plus fall within the inclusive 5 to 15 bound.
        return phone.length in 5..15
    }
}
