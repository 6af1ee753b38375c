/*
 * Converts UserType to and from the integer codes used in JSON through Gson, writing a number or
 * JSON null and reading a number back into a UserType.
 */
package galvito.android.data.entities.rest.adapters

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import galvito.android.data.entities.rest.UserType
import java.io.IOException
import java.text.ParseException

class UserTypeAdapter : TypeAdapter<UserType>() {

    @Throws(IOException::class)
    override fun write(writer: JsonWriter?, value: UserType?) {
        // A null value is written as JSON null instead of a number.
        value?.let {
            // BASIC and UNKNOWN both fall to the else branch, so UNKNOWN is written as 4 and reads
            // back as BASIC.
            writer?.value(
                when (it) {
                    UserType.NORMAL -> 0
                    UserType.ADMIN -> 1
                    UserType.OWNER -> 2
                    UserType.DEBUG -> 3
                    else -> 4
                }
            )
        } ?: run {
            writer?.nullValue()
        }
    }

    @Throws(IOException::class)
    override fun read(reader: JsonReader): UserType? {
        // The null token is consumed before returning so the reader moves past it.
        if (reader.peek() === JsonToken.NULL) {
            reader.nextNull()
            return null
        }
        try {
            val userType = reader.nextInt()
            // Codes outside 0 to 4, such as 7 or -1, become UNKNOWN rather than failing.
            return when (userType) {
                0 -> UserType.NORMAL
                1 -> UserType.ADMIN
                2 -> UserType.OWNER
                3 -> UserType.DEBUG
                4 -> UserType.BASIC
                else -> UserType.UNKNOWN
            }
        } catch (e: ParseException) {
            throw IOException("Unable to convert value into UserTypeDto.", e)
        }
    }

}
