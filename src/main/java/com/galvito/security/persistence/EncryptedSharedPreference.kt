/*
 * Stores typed values in an encrypted preferences file through AndroidX
 * EncryptedSharedPreferences, under a master key built with the AES-256-GCM scheme. Each put call
 * opens its own editor and applies it asynchronously, and each get returns the caller's default
 * when the key is missing.
 */
package com.galvito.security.persistence

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class EncryptedSharedPreference @Inject constructor(val context: Context) {
    private val masterKey = MasterKey.Builder(context)
        .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
        .build()
    /**
     * Keys use the deterministic SIV scheme, so the same name always encrypts to the same stored
     * key and can be looked up again; values use GCM.
     */
    private val sharedPreferences = EncryptedSharedPreferences.create(
        context,
        SHARED_PREF_FILENAME,
        masterKey,
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
    )

    fun getEditor(): SharedPreferences.Editor = sharedPreferences.edit()

    fun putString(key: String, value: String) = getEditor().putString(key, value).apply()

    fun putLong(key: String, value: Long) = getEditor().putLong(key, value).apply()

    fun putInt(key: String, value: Int) = getEditor().putInt(key, value).apply()

    fun putBoolean(key: String, value: Boolean) = getEditor().putBoolean(key, value).apply()

    fun putFloat(key: String, value: Float) = getEditor().putFloat(key, value).apply()

    /**
     * The elvis operator turns a null from the platform getter into the default, so the result is
     * never null.
     */
    fun getString(key: String, default: String = ""): String =
        sharedPreferences.getString(key, default) ?: default

    fun getLong(key: String, default: Long = 0L): Long = sharedPreferences.getLong(key, default)

    fun getInt(key: String, default: Int = 0): Int = sharedPreferences.getInt(key, default)

    fun getBoolean(key: String, default: Boolean = false): Boolean =
        sharedPreferences.getBoolean(key, default)

    fun getFloat(key: String, default: Float = 0f): Float = sharedPreferences.getFloat(key, default)

    /**
     * This only stages the removal; the caller must apply or commit the returned editor for it to
     * take effect.
     */
    fun remove(key: String): SharedPreferences.Editor = sharedPreferences.edit().remove(key)

    companion object {
        const val SHARED_PREF_FILENAME = "galvito_shared_pref"
    }
}
