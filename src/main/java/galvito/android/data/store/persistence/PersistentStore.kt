/*
 * Singleton view of the user's session and profile, kept in encrypted preferences. Each var is
 * delegated to PersistenceValue, so every read or write goes straight to the preferences under its
 * PREF_ key, with no caching here. AccountStore builds its UserEntity from these fields. Keys that
 * were never set read as their defaults: empty strings, zero numbers, or the GALVITO token type.
 */
package galvito.android.data.store.persistence

import galvito.android.data.repositories.TokenType
import galvito.android.utils.security.EncryptedSharedPreference
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PersistentStore
@Inject constructor(private val encryptedPref: EncryptedSharedPreference) : IPersistentStore {
    override val sharedPref: EncryptedSharedPreference
        get() = encryptedPref

    // Preference key names. Renaming one leaves values already saved under the old key
    // unreachable.
    companion object {
        const val PREF_ID = "galvito_user_id"
        const val PREF_TYPE = "galvito_user_type"
        const val PREF_FIRST_NAME = "galvito_user_first_name"
        const val PREF_LAST_NAME = "galvito_user_last_name"
        const val PREF_RECORD_MODIFIED = "galvito_user_recordModified"
        const val PREF_LAST_ACCESSED = "galvito_last_accessed"
        const val PREF_EMAIL = "galvito_user_email"
        const val PREF_DEVELOPMENT = "galvito_user_development"
        const val PREF_DEVELOPMENT_NAME = "galvito_user_development_name"
        const val PREF_ACCESS = "galvito_access"
        const val PREF_REFRESH = "galvito_refresh"
        const val PREF_TOKEN_TYPE = "galvito_token_type"
        const val PREF_EXPIRES_IN = "galvito_expires"
        const val PREF_TEMP_ACCESS = "galvito_temp_access"
    }

    // When id and email are both empty, as they are by default, AccountStore treats the user as
    // missing.
    var id: String by persistentValue(PREF_ID, "")
    var type: Int by persistentValue(PREF_TYPE, 0)
    var email: String by persistentValue(PREF_EMAIL, "")
    var firstName: String by persistentValue(PREF_FIRST_NAME, "")
    var lastName: String by persistentValue(PREF_LAST_NAME, "")
    var recordModified: Long by persistentValue(PREF_RECORD_MODIFIED, 0L)
    var lastAccessed: Long by persistentValue(PREF_LAST_ACCESSED, 0L)
    var developmentId: Int by persistentValue(PREF_DEVELOPMENT, 0)
    var developmentName: String by persistentValue(PREF_DEVELOPMENT_NAME, "")
    var accessToken: String by persistentValue(PREF_ACCESS, "")
    var refreshToken: String by persistentValue(PREF_REFRESH, "")
    var expiresIn: Int by persistentValue(PREF_EXPIRES_IN, 0)
    // The default is the GALVITO token type, not an empty string.
    var tokenType: String by persistentValue(PREF_TOKEN_TYPE, TokenType.GALVITO.value)
    var tempAccessToken: String by persistentValue(PREF_TEMP_ACCESS, "")

    fun clear(){
        // Removes every key, tokens included, and commits; the in-memory copy held by AccountStore
        // is not cleared by this.
        sharedPref.editor.clear().commit()
    }
}
