/*
 * Property delegate that maps a Kotlin property onto one key in its owner's encrypted preferences.
 * Reads and writes choose the typed accessor from the runtime type, covering Long, String, Int and
 * Boolean, and any other type throws IllegalArgumentException.
 */
package galvito.android.data.store.persistence

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class PersistenceValue<T : Any>(private val key: String, private val defaultValue: T) : ReadWriteProperty<IPersistentStore, T> {

    @Suppress("IMPLICIT_CAST_TO_ANY", "UNCHECKED_CAST")
    override fun getValue(thisRef: IPersistentStore, property: KProperty<*>): T {
        val res: Any? = with(thisRef.sharedPref) {
            // The branch is chosen from defaultValue rather than the stored data, so a default of
            // 0L always reads through getLong.
            when (defaultValue) {
                is Long -> getLong(key, defaultValue)
                is String -> getString(key, defaultValue)
                is Int -> getInt(key, defaultValue)
                is Boolean -> getBoolean(key, defaultValue)
                else -> throw IllegalArgumentException("This type cannot be saved into Preferences")
            }
        }
        return res as T ?: defaultValue
    }

    override fun setValue(thisRef: IPersistentStore, property: KProperty<*>, value: T) {
        with(thisRef.sharedPref) {
            // The branch here depends on the value being written and matches the read side for the
            // four supported types.
            when (value) {
                is Long -> putLong(key, value)
                is String -> putString(key, value)
                is Int -> putInt(key, value)
                is Boolean -> putBoolean(key, value)
                else -> throw IllegalArgumentException("This type cannot be saved into Preferences")
            }
        }
    }
}
