/*
 * Property delegate that binds a property of an ILocalStore to one preference key, reading and
 * writing through the store's sharedPref helper. On reads the type of defaultValue picks the
 * getter. On writes the runtime type of the assigned value picks the setter. Only Long, String,
 * Int and Boolean are handled; anything else, a null default or a null value, throws
 * IllegalArgumentException.
 */
package com.galvito.store.preference

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class LocalValue<T>(private val key:String, private val defaultValue:T): ReadWriteProperty<ILocalStore, T> {
    override fun getValue(thisRef: ILocalStore, property: KProperty<*>): T {
        val value = thisRef.sharedPref.run {
            when (defaultValue) {
                is Long -> getLong(key, defaultValue) as? T
                is String -> getString(key) as? T
                is Int -> getInteger(key, defaultValue) as? T
                is Boolean -> getBoolean(key, defaultValue) as? T
                else -> throw IllegalArgumentException("This type cannot be saved into Preferences")
            }
        }

        // Only the String branch can yield null, when the key is absent, so this fallback matters
        // there; the other getters already receive defaultValue.
        return value ?: defaultValue
    }

    override fun setValue(thisRef: ILocalStore, property: KProperty<*>, value: T) {
        thisRef.sharedPref.run { when (value) {
            is Long -> putLong(key, value)
            is String -> putString(key, value)
            is Int -> putInteger(key, value)
            is Boolean -> putBoolean(key, value)
            else -> throw IllegalArgumentException("This type cannot be saved into Preferences")
        } }
    }
}
