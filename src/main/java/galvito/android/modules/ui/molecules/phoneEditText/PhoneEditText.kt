/*
 * Builds an edit field for phone numbers. Every constructor installs PhoneInputFilter as its input
 * filter. Each focus change, whether gaining or losing focus, runs setCountryCode. When PhoneCheck
 * finds no known dial code at the start of the text, the code for the network country reported by
 * TelephonyManager is put in front, also kept in DIAL_CODE with a plus, and the cursor moves to
 * the end.
 */
package galvito.android.modules.ui.molecules.phoneEditText

import android.content.Context
import android.graphics.Rect
import android.telephony.TelephonyManager
import android.text.InputFilter
import android.util.AttributeSet

import com.google.android.material.textfield.TextInputEditText

class PhoneEditText : TextInputEditText {
    var DIAL_CODE: String? = null

    constructor(context: Context) : super(context) {
        setInputFilters()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setInputFilters()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setInputFilters()
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)

        setCountryCode(this)
    }

    private fun setInputFilters() {
        // Assigning the array replaces any filters present before, leaving PhoneInputFilter as the
        // only one.
        filters = arrayOf<InputFilter>(PhoneInputFilter())
    }

    private fun setCountryCode(phoneText: TextInputEditText) {
        val countryCodeExisting = PhoneCheck().countryCodeExisting(phoneText)

        if (!countryCodeExisting) {
            val text = phoneText.text ?: ""

            val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

            val countryIso = tm.networkCountryIso

            DIAL_CODE = "+" + CountryCode().getDialCode(countryIso)

            if (text.isEmpty()) {
                phoneText.setText("+${CountryCode().getDialCode(countryIso)} ")
            } else if (text[0] == '+') {
                phoneText.setText("+${CountryCode().getDialCode(countryIso)} ${text.toString().substring(1)}")
            } else {
                phoneText.setText("+${CountryCode().getDialCode(countryIso)} ${phoneText.text}")
            }

            // Moves the cursor after the inserted text so typing continues at the end.
            phoneText.text?.let { phoneText.setSelection(it.length) }
        }
    }
}
