/*
 * Property delegate that keeps one Long, String, Int or Boolean under a fixed key in the owner's
 * preferences helper. The type of the default picks the getter and the type of the assigned value
 * picks the setter. Any other type throws IllegalArgumentException.
 */
package galvito.android.data.store.preference

import galvito.android.utils.security.SharedPreferencesHelper
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class LocalValue<T>(private val key: String,
                    private val default: T) :
        ReadWriteProperty<ILocalStore, T>
{
    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: ILocalStore,
                          property: KProperty<*>): T {
        val sharedPref = thisRef.sharedPref
        // String reads pass no default. Because T is erased, the cast below cannot check the type
        // at runtime, so it only swaps a null result for the default.
        val finalValue = when (default) {
            is Long -> sharedPref.getLong(key, default)
            is String -> sharedPref.getString(key)
            is Int -> sharedPref.getInteger(key, default)
            is Boolean -> sharedPref.getBoolean(key, default)
            else ->
                throw IllegalArgumentException(
                        "This type cannot be saved into Preferences"
                )
        }

        return finalValue as? T ?: default
    }

    override fun setValue(thisRef: ILocalStore,
                          property: KProperty<*>,
                          value: T) {
        val sharedPref = thisRef.sharedPref

        // The branch is chosen from the runtime value, so assigning null matches no branch and
        // throws.
        when (value) {
            is Long -> sharedPref.putLong(key, value)
            is String -> sharedPref.putString(key, value)
            is Int -> sharedPref.putInteger(key, value)
            is Boolean -> sharedPref.putBoolean(key, value)
            else ->
                throw IllegalArgumentException(
                        "This type cannot be saved into Preferences"
                )
        }
    }
}
