package galvito.android.modules.ui.molecules.phoneEditText

import com.google.i18n.phonenumbers.PhoneNumberUtil

/**
 * International dialling codes, from libphonenumber's region data.
 */
class CountryCode {

    private val phoneNumberUtil: PhoneNumberUtil = PhoneNumberUtil.getInstance()

    /**
     * The calling code of an ISO 3166 region, e.g. "gb" gives 44. An unknown or empty region gives
     * 0.
     */
    fun getDialCode(countryIso: String): Int = phoneNumberUtil.getCountryCodeForRegion(countryIso.uppercase())

    /**
     * True when [code] (digits only, e.g. "44") is the calling code of some region.
     */
    fun isValidDialCode(code: String): Boolean =
        code.toIntOrNull()?.let { it in phoneNumberUtil.supportedCallingCodes } ?: false
}
