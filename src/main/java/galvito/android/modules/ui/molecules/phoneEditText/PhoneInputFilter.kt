package galvito.android.modules.ui.molecules.phoneEditText

import android.text.InputFilter
import android.text.Spanned

import java.util.regex.Pattern

class PhoneInputFilter : InputFilter {
  private val pattern: Pattern by lazy { Pattern.compile(phone_regex) }
  private val partialPattern: Pattern by lazy { Pattern.compile(phone_partial_regex) }

  override fun filter(
    source: CharSequence,
    start: Int,
    end: Int,
    dest: Spanned?,
    dstart: Int,
    dend: Int
  ): CharSequence? {
    val destFirstPart = dest?.subSequence(0, dstart) ?: ""
    val destSecondPart = dest?.subSequence(dend, dest.length)
    // This is the text as it would read after the edit. With no dest it is empty, fits neither
    // pattern and is rejected.
    val text = if (dest == null) "" else "$destFirstPart$source$destSecondPart"

    // A lone plus is kept: deleting it is answered with "+" again.
    if (dest.toString() == "+" && "$source$destSecondPart" == "") return "+"

    return if (partialPattern.matcher(text).matches()) {
      // a fourth code digit starts the number part, so a separating space is inserted before it
      " $source"
    } else {
      // Check if the whole text matches the pattern
      // if it does return null meaning the replacement is accepted as is
      if (pattern.matcher(text).matches()) {
        null
      } else {
        // the new text does not match the pattern, return "" meaning the replacement should
        // be rejected
        ""
      }
    }
  }

  companion object {
    const val phone_regex = "^((\\+[1-9]\\d{0,2} \\d*)|(\\+[1-9]\\d{0,2})|(\\+))"
    /**
     * Exactly four digits after the plus, e.g. typing "7" into "+491" gives "+491 7".
     */
    const val phone_partial_regex = "(\\+[1-9]\\d{3})"
  }
}
