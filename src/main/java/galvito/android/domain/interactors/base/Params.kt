/*
 * Typed key-value bag passed into use cases; values live in a HashMap of String to Any, and each
 * getter returns its default, or null, when the key is missing or holds another type.
 */
package galvito.android.domain.interactors.base

import java.util.HashMap

class Params {

    private val parameters = HashMap<String, Any>()

    fun putInt(key: String, value: Int) {
        parameters[key] = value
    }

    fun getInt(key: String, defValue: Int): Int {
        // Stored values are non-null, so null here only means the key is absent.
        val value = parameters[key] ?: return defValue

        return try {
            value as Int
        } catch (e: ClassCastException) {
            defValue
        }

    }

    fun putLong(key: String, value: Long) {
        parameters[key] = value
    }

    fun getLong(key: String, defValue: Long): Long {
        val value = parameters[key] ?: return defValue

        return try {
            // Casts do not convert: after putInt("n", 5), getLong("n", 0L) returns 0L because the
            // boxed Integer is not a Long.
            value as Long
        } catch (e: ClassCastException) {
            defValue
        }

    }

    fun putString(key: String, value: String) {
        parameters[key] = value
    }

    fun getString(key: String): String? {
        val value = parameters[key] ?: return null

        return try {
            // A non-String value gives null rather than an exception.
            value as? String
        } catch (e: ClassCastException) {
            null
        }

    }

    fun getString(key: String, defValue: String): String {
        val value = parameters[key] ?: return defValue

        return try {
            value as String
        } catch (e: ClassCastException) {
            defValue
        }

    }

    fun putBoolean(key: String, value: Boolean) {
        parameters[key] = value
    }

    fun getBoolean(key: String, defValue: Boolean): Boolean {
        val value = parameters[key] ?: return defValue

        return try {
            value as Boolean
        } catch (e: ClassCastException) {
            defValue
        }

    }

    fun putObject(key: String, value: Any) {
        parameters[key] = value
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> getObject(key: String): T? {
        // The cast to T is unchecked at runtime, so a wrong T surfaces as ClassCastException where
        // the caller uses the value.
        return parameters[key] as T?
    }

    fun containsKey(key: String): Boolean {
        return parameters.containsKey(key)
    }

    companion object {

        /**
         * One shared instance; anything put into it is seen by every caller that passes EMPTY.
         */
        val EMPTY = Params.create()

        fun create() = Params()
    }
}
