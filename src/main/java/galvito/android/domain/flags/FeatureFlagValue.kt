/*
 * Property delegate that reads and writes one flag through its owner's SharedPreferencesHelper
 * under a fixed key, choosing the typed getter or setter by runtime type.
 */
package galvito.android.domain.flags

import galvito.android.utils.security.SharedPreferencesHelper
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class FeatureFlagValue<T : Any>(
        private val key: String,
        private val defaultValue: T
) : ReadWriteProperty<IFeatureFlags, T> {

    
    /**
     * The branch is picked from defaultValue's type, not from the stored data, so a Long flag is
     * always read with getLong; only Long, String, Int and Boolean are supported.
     */
    override fun getValue(thisRef: IFeatureFlags, property: KProperty<*>): T = with(thisRef.sharedPref) {
        val res: Any? = when (defaultValue) {
            is Long -> getLong(key, defaultValue)
            is String -> getString(key)
            is Int -> getInteger(key, defaultValue)
            is Boolean -> getBoolean(key, defaultValue)
            else -> {
                throw IllegalArgumentException("This type cannot be saved into Preferences")
            }
        }
        // A String flag is read without a default, so a null result falls back to defaultValue
        // here.
        @Suppress("UNCHECKED_CAST")
        return res as? T ?: defaultValue
    }

    
    override fun setValue(thisRef: IFeatureFlags, property: KProperty<*>, value: T) =
            with(thisRef.sharedPref) {
                when (value) {
                    is Long -> putLong(key, value)
                    is String -> putString(key, value)
                    is Int -> putInteger(key, value)
                    is Boolean -> putBoolean(key, value)
                    else -> {
                        throw IllegalArgumentException("This type cannot be saved into Preferences")
                    }
                }
            }
}
