/*
 * Room converters that store a list of strings as JSON text with Gson and parse it back, building
 * a new Gson on every call.
 */
package galvito.android.data.entities.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object ListConverter {
    @TypeConverter
    @JvmStatic
    fun fromString(value: String?): List<String>? {
        // The TypeToken keeps the generic List type, which Gson needs so it can parse the elements
        // as strings.
        val listType = object : TypeToken<List<String?>?>() {}.type
        return Gson().fromJson(value, listType)
    }

    @TypeConverter
    @JvmStatic
    fun fromArrayList(list: List<String>?): String? {
        return Gson().toJson(list)
    }
}
