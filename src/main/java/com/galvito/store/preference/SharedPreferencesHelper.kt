/*
 * Injected singleton that wraps the default SharedPreferences with typed getters and setters.
 * getPref and updatePref dispatch on a value's runtime type to the Long, String, Int and Boolean
 * accessors, the same four that LocalValue supports. Each write opens its own editor and finishes
 * with apply, so readers see the change at once and the disk write happens in the background.
 * putStrings batches several keys into one editor, while separate put calls produce one apply
 * each.
 */
package com.galvito.store.preference

import android.content.Context
import android.content.SharedPreferences

import androidx.preference.PreferenceManager

import javax.inject.Inject
import javax.inject.Singleton

import timber.log.Timber

@Singleton
class SharedPreferencesHelper @Inject
constructor(private val context: Context) {
    // Uses the context's default preferences file, so these values are shared with any other code
    // that reads that same file.
    private val instance: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    fun contains(key:String): Boolean {
        return instance.contains(key)
    }

    fun <T> getPref(key: String, default: T): T {
        // A null default matches no branch and throws. A missing String key returns null, which
        // the trailing elvis turns into default; for example, getPref("k", "x") returns "x" when
        // "k" is absent.
        return when(default) {
            is Long -> getLong(key, default) as? T
            is String -> getString(key) as? T
            is Int -> getInteger(key, default) as? T
            is Boolean -> getBoolean(key, default) as? T
            else -> throw IllegalArgumentException("This type cannot be fetched from preferences")
        } ?: default
    }

    // Dispatches on the runtime type of value, so a null value or an unsupported type such as
    // Float throws even though putFloat exists.
    fun <T> updatePref(key: String, value: T) {
        return when(value) {
            is Long -> putLong(key, value)
            is String -> putString(key, value)
            is Int -> putInteger(key, value)
            is Boolean -> putBoolean(key, value)
            else -> throw IllegalArgumentException("This type cannot be saved into preferences")
        }
    }

    fun putLong(key: String, value: Long) {
        val editor = instance.edit()
        editor.putLong(key, value)
        editor.apply()
    }

    fun getLong(key: String, defaultValue: Long): Long {
        return instance.getLong(key, defaultValue)
    }

    fun putInteger(key: String, value: Int) {
        val editor = instance.edit()
        editor.putInt(key, value)
        editor.apply()
    }

    fun getInteger(key: String, defaultValue: Int): Int {
        return instance.getInt(key, defaultValue)
    }

    // Passing null removes the key, as SharedPreferences.Editor.putString does with a null value.
    fun putString(key: String, value: String?) {
        val editor = instance.edit()
        editor.putString(key, value)
        editor.apply()
    }

    // Writes all pairs in one editor and one apply. values must be at least as long as keys or
    // indexing throws ArrayIndexOutOfBoundsException, and any extra values are ignored.
    fun putStrings(keys: Array<String>, values: Array<String>) {
        val editor = instance.edit()
        for (i in keys.indices) {
            editor.putString(keys[i], values[i])
        }
        editor.apply()
    }

    /**
     * Removes the value from the store; the write to disk happens in the background.
     */
    fun removePreference(key: String) {
        Timber.i("Removing shared preference: $key")
        val editor = instance.edit()
        editor.remove(key)
        editor.apply()
    }

    fun putFloat(key: String, value: Float) {
        val editor = instance.edit()
        editor.putFloat(key, value)
        editor.apply()
    }

    fun getString(key: String): String? {
        // Returns null rather than a default when the key is absent, which is why callers fall
        // back with an elvis.
        return instance.getString(key, null)
    }

    fun putBoolean(key: String, value: Boolean) {
        val editor = instance.edit()
        editor.putBoolean(key, value)
        editor.apply()
    }

    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean {
        return instance.getBoolean(key, defaultValue)
    }

    fun removeAll() {
        Timber.i("Removing all shared preference")
        instance.edit().clear().apply()
    }

    fun addListener(listener:SharedPreferences.OnSharedPreferenceChangeListener) {
        // SharedPreferences keeps listeners weakly, so the caller must hold a strong reference or
        // callbacks may stop.
        instance.registerOnSharedPreferenceChangeListener(listener)
    }
}
