/*
 * Property delegate for one preference key that reads and writes through the store's encrypted
 * preferences. It picks the typed getter or putter from the runtime type of the default or of the
 * new value. Only Long, String, Int and Boolean are handled. Reads of any other type fall back to
 * the default, while writes of any other type throw IllegalArgumentException.
 */
package com.galvito.security.store

import com.galvito.security.persistence.EncryptedSharedPreference
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class PersistenceValue<T>(private val key: String, private val default: T): ReadWriteProperty<IPersistentStore, T> {
    override fun getValue(thisRef: IPersistentStore, property: KProperty<*>): T {
        val sharedPref = thisRef.getSharedPref()
        // Any failure while reading falls back to the default value
        return runCatching {
            val value: Any? = when (default) {
                is Long -> sharedPref.getLong(key, default)
                is String -> sharedPref.getString(key, default)
                is Int -> sharedPref.getInt(key, default)
                is Boolean -> sharedPref.getBoolean(key, default)
                else -> throw IllegalArgumentException("This type is not compatible with preferences")
            }
            (value ?: default) as T
        }.getOrDefault(default)
    }

    override fun setValue(thisRef: IPersistentStore, property: KProperty<*>, value: T) {
        val sharedPref = thisRef.getSharedPref()
        // A null value also reaches the else branch and throws.
        when (value) {
            is Long -> sharedPref.putLong(key, value)
            is String -> sharedPref.putString(key, value)
            is Int -> sharedPref.putInt(key, value)
            is Boolean -> sharedPref.putBoolean(key, value)
            else -> throw IllegalArgumentException("This type cannot be saved into Preferences")
        }
    }
}
