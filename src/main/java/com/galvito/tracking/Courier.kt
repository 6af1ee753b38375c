package com.galvito.tracking

import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive

/**
 * A courier read from one entry of assets/couriers. A number belongs to it when the regex matches
 * (the whole input, or anywhere in it when matchEntire is false) and the check digit is right.
 *
 * The regex names the groups SerialNumber and CheckDigit for the checksum. Checksums, by name:
 * - mod10: odds_multiplier and evens_multiplier weigh the 1st, 3rd... and 2nd, 4th... digits;
 *   check = (10 - sum % 10) % 10
 * - mod7: check = serial % 7
 * - s10: UPU S10 weights 8 6 4 2 3 5 9 7; check = 11 - sum % 11, 10 gives 0, 11 gives 5
 * - sum_product_with_weightings_and_modulo: check = sum(digit * weightings) % modulo1 % modulo2
 * Letters in a serial count as (char code - 3) % 10, see [defaultSerialNumberParser].
 */
class Courier(private val data: CourierJsonData) : CourierBase(
    name = data.name,
    parentName = data.parentName ?: data.name,
    strict = data.strict,
    isInternal = data.isInternal ?: false,
    trackingUrl = data.tracking_url
) {
    val score: Int = data.score ?: 0

    private val pattern: Pattern = Pattern.compile(
        when (val regex = data.regex) {
            is JsonArray -> regex.joinToString("") { it.jsonPrimitive.content }
            is JsonPrimitive -> regex.content
            else -> throw IllegalArgumentException("Courier ${data.name} has no regex")
        }
    )

    private val checksum: JsonObject? = data.validation?.checksum

    private val prependIf: PrependIf? = data.validation?.serial_number_format?.prepend_if

    /**
     * The tracking number found in [input], or null when this courier does not match it.
     */
    fun match(input: String): String? {
        val matcher = pattern.matcher(input)
        if (data.matchEntire) {
            return if (matcher.matches() && isValid(matcher)) trackingNumber(matcher) else null
        }
        while (matcher.find()) {
            if (isValid(matcher)) return trackingNumber(matcher)
        }
        return null
    }

    private fun isValid(matcher: Matcher): Boolean {
        val checksum = checksum ?: return true
        val serial = group(matcher, SERIAL_NUMBER) ?: return false
        val checkDigit = group(matcher, CHECK_DIGIT)?.toIntOrNull() ?: return false
        // The prefix counts only towards the checksum, e.g. "92" before a 20 digit SmartPost number.
        val prependRegex = prependIf?.matches_regex?.let(::Regex)
        val prependContent = prependIf?.content
        val digits = if (prependRegex != null && prependContent != null) {
            defaultSerialNumberParser(prependRegex, prependContent, serial)
        } else {
            defaultSerialNumberParser(null, null, serial)
        }
        return checkDigit(checksum, digits) == checkDigit
    }

    private fun checkDigit(checksum: JsonObject, digits: List<Int>): Int? =
        when (checksum["name"]?.jsonPrimitive?.content) {
            "mod10" -> {
                val odds = checksum["odds_multiplier"]?.jsonPrimitive?.int ?: 1
                val evens = checksum["evens_multiplier"]?.jsonPrimitive?.int ?: 1
                val sum = digits.withIndex().sumOf { (index, digit) -> digit * if (index % 2 == 0) odds else evens }
                (10 - sum % 10) % 10
            }
            "mod7" -> digits.fold(0L) { number, digit -> number * 10 + digit }.rem(7).toInt()
            "s10" -> {
                val sum = digits.zip(S10_WEIGHTS).sumOf { (digit, weight) -> digit * weight }
                when (val check = 11 - sum % 11) {
                    10 -> 0
                    11 -> 5
                    else -> check
                }
            }
            "sum_product_with_weightings_and_modulo" -> {
                val weightings = checksum["weightings"]?.jsonArray?.map { it.jsonPrimitive.int }.orEmpty()
                val modulo1 = checksum["modulo1"]?.jsonPrimitive?.int ?: return null
                val modulo2 = checksum["modulo2"]?.jsonPrimitive?.int ?: return null
                digits.zip(weightings).sumOf { (digit, weight) -> digit * weight } % modulo1 % modulo2
            }
            else -> null
        }

    /**
     * The matched text without scrubPrefix, scrubStart leading and scrubEnd trailing characters.
     */
    private fun trackingNumber(matcher: Matcher): String {
        var number = matcher.group()
        data.scrubPrefix?.let { number = number.removePrefix(it) }
        if (data.scrubStart + data.scrubEnd < number.length) {
            number = number.substring(data.scrubStart, number.length - data.scrubEnd)
        }
        return number
    }

    private fun group(matcher: Matcher, name: String): String? =
        try {
            matcher.group(name)
        } catch (e: IllegalArgumentException) {
            null
        }

    private companion object {
        const val SERIAL_NUMBER = "SerialNumber"
        const val CHECK_DIGIT = "CheckDigit"
        val S10_WEIGHTS = listOf(8, 6, 4, 2, 3, 5, 9, 7)
    }
}
