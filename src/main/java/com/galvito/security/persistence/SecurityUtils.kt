/*
 * Hashes a string's UTF-8 bytes with SHA-512 and returns the 64-byte digest as 128 uppercase hex
 * characters.
 */
package com.galvito.security.persistence

import java.security.MessageDigest

object SecurityUtils {
    private const val HEX_CHARS = "0123456789ABCDEF"

    fun hashString(input: String): String {
        val bytes = MessageDigest.getInstance("SHA-512").digest(input.toByteArray())

        val result = StringBuilder(bytes.size * 2)
        bytes.forEach {
            val i = it.toInt()
            // Masking after the shift drops sign extension: byte -1 gives index 15 twice,
            // producing "FF".
            result.append(HEX_CHARS[i shr 4 and 0x0f])
            result.append(HEX_CHARS[i and 0x0f])
        }

        return result.toString()
    }
}
