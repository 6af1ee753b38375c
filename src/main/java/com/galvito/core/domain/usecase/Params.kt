/*
 * Mutable string-keyed bag of use-case arguments; each put stores into one HashMap and returns the
 * same instance so calls chain, and each typed get casts the stored value back, falling back to a
 * default or null when the key is missing or holds another type.
 */
package com.galvito.core.domain.usecase

/**
 * Simple innerParams wrapper. Uses a hashmap under the hood. If you want to limit the amount
 * of params that you are passing you could create an object with the constructor to ensure type-safety
 */
class Params : IUseCaseParam {

    companion object {
        /**
         * One shared instance; put calls on it change it for every user of EMPTY.
         */
        val EMPTY = create()
        fun create(): Params {
            return Params()
        }
    }

    private val parameters = HashMap<String, Any>()

    fun putInt(key: String, value: Int): Params {
        // Putting an existing key replaces its value, whatever type it held.
        parameters[key] = value
        return this
    }

    fun getInt(key: String, defaultValue: Int): Int {
        val o = parameters[key] ?: return defaultValue
        return try {
            // The cast does not convert: after putLong("n", 5L), getInt("n", 0) returns 0.
            o as Int
        } catch (e: ClassCastException) {
            defaultValue
        }
    }

    fun putLong(key: String, value: Long): Params {
        parameters[key] = value
        return this
    }

    fun getLong(key: String, defaultValue: Long): Long {
        val o = parameters[key] ?: return defaultValue
        return try {
            o as Long
        } catch (e: ClassCastException) {
            defaultValue
        }
    }

    fun putString(key: String, value: String): Params {
        parameters[key] = value
        return this
    }

    fun getString(key: String): String? {
        // Returns null for both a missing key and a non-String value.
        val o = parameters[key] ?: return null
        return try {
            o as? String
        } catch (e: ClassCastException) {
            null
        }
    }

    fun getString(key: String, defaultValue: String): String {
        val o = parameters[key] ?: return defaultValue
        return try {
            o as String
        } catch (e: ClassCastException) {
            defaultValue
        }
    }

    fun putBoolean(key: String, value: Boolean): Params {
        parameters[key] = value
        return this
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        val o = parameters[key] ?: return defaultValue
        return try {
            o as Boolean
        } catch (e: ClassCastException) {
            defaultValue
        }
    }

    fun putObject(key: String, obj: Any): Params {
        parameters[key] = obj
        return this
    }

    fun <T : Any> getObject(key: String): T {
        // Unchecked cast: a wrong T is not caught here but fails where the caller uses the value.
        @Suppress("UNCHECKED_CAST")
        return parameters[key] as T
    }

    fun containsKey(key: String): Boolean {
        return parameters.containsKey(key)
    }
}
