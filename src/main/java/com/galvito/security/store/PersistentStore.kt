/*
 * Keeps user details, access and refresh tokens, a server id and Firebase settings as properties
 * backed by an injected encrypted preference store. Each property is delegated through
 * persistentValue with a fixed key from the companion object and a default value. getSharedPref
 * hands that same store to the IPersistentStore side, and clear wipes it through its editor.
 */
package com.galvito.security.store

import com.galvito.security.authentication.TokenType
import com.galvito.security.persistence.EncryptedSharedPreference
import javax.inject.Inject
import javax.inject.Singleton

/**
 * As a singleton, the injector shares one instance, and so one encryptedPref, among all the
 * classes that inject it.
 */
@Singleton
class PersistentStore @Inject constructor(
    private val encryptedPref: EncryptedSharedPreference
) : IPersistentStore {
    /**
     * These strings are the stored entry names, so changing one makes data already saved under the
     * old name unreachable.
     */
    companion object {
        const val PREF_ID = "galvito_user_id"
        const val PREF_TYPE = "galvito_user_type"
        const val PREF_EMAIL = "galvito_user_email"
        const val PREF_FIRST_NAME = "galvito_user_first_name"
        const val PREF_LAST_NAME = "galvito_user_last_name"
        const val PREF_RECORD_MODIFIED = "galvito_user_recordModified"
        const val PREF_LAST_ACCESSED = "galvito_last_accessed"
        const val PREF_CLIENT = "galvito_user_client"
        const val PREF_DEVELOPMENT = "galvito_user_development"
        const val PREF_DEVELOPMENT_NAME = "galvito_user_development_name"
        const val PREF_ACCESS = "galvito_access"
        const val PREF_REFRESH = "galvito_refresh"
        const val PREF_TOKEN_TYPE = "galvito_token_type"
        const val PREF_EXPIRES_IN = "galvito_expires"
        const val PREF_SERVER = "galvito_server"
        const val PREF_TEMP_ACCESS = "galvito_temp_access"
        const val PREF_FIREBASE_PROJECT_ID = "galvito_firebase_project_id"
        const val PREF_FIREBASE_APPLICATION_ID = "galvito_firebase_application_id"
        const val PREF_FIREBASE_CLIENT_ID = "galvito_firebase_client_id"
        const val PREF_FIREBASE_STORAGE_BUCKET = "galvito_firebase_storage_bucket"
        const val PREF_FIREBASE_API_KEY = "galvito_firebase_api_key"
        const val PREF_FIREBASE_GCM_SENDER_ID = "galvito_firebase_GCM_SENDER_ID"
        const val PREF_FIREBASE_DATABASE_URL = "galvito_firebase_DATABASE_URL"
    }

    /**
     * Each delegate pairs a key with the default passed beside it, used when nothing has been
     * stored under that key.
     */
    var id by persistentValue(PREF_ID, "")
    var type by persistentValue(PREF_TYPE, 0)
    var email by persistentValue(PREF_EMAIL, "")
    var firstName by persistentValue(PREF_FIRST_NAME, "")
    var lastName by persistentValue(PREF_LAST_NAME, "")
    var recordModified by persistentValue(PREF_RECORD_MODIFIED, 0L)
    var lastAccessed by persistentValue(PREF_LAST_ACCESSED, 0L)
    /**
     * Unlike developmentId, clientId falls back to -1 rather than 0.
     */
    var clientId by persistentValue(PREF_CLIENT, -1)
    var developmentId by persistentValue(PREF_DEVELOPMENT, 0)
    var developmentName by persistentValue(PREF_DEVELOPMENT_NAME, "")
    var accessToken by persistentValue(PREF_ACCESS, "")
    var refreshToken by persistentValue(PREF_REFRESH, "")
    var expiresIn by persistentValue(PREF_EXPIRES_IN, 0L)
    /**
     * The default is the value carried by TokenType.GALVITO.
     */
    var tokenType by persistentValue(PREF_TOKEN_TYPE, TokenType.GALVITO.value)
    var serverId by persistentValue(PREF_SERVER, "")

    var tempAccessToken by persistentValue(PREF_TEMP_ACCESS, "")

    var firebaseProjectId by persistentValue(PREF_FIREBASE_PROJECT_ID, "")
    var firebaseApplicationId by persistentValue(PREF_FIREBASE_APPLICATION_ID, "")
    var firebaseClientID by persistentValue(PREF_FIREBASE_CLIENT_ID, "")
    var firebaseStorageBucket by persistentValue(PREF_FIREBASE_STORAGE_BUCKET, "")
    var firebaseApiKey by persistentValue(PREF_FIREBASE_API_KEY, "")
    var firebaseGcmSenderId by persistentValue(PREF_FIREBASE_GCM_SENDER_ID, "")
    var firebaseDatabaseUrl by persistentValue(PREF_FIREBASE_DATABASE_URL, "")

    /**
     * Clears the store through its editor and writes synchronously with commit, ignoring the
     * returned success flag.
     */
    fun clear() {
        encryptedPref.getEditor().clear().commit()
    }

    /**
     * Overrides the interface accessor with the same injected instance the properties use.
     */
    override fun getSharedPref() = encryptedPref
}
