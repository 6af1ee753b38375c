/*
 * Holds three string arguments for the login screen and converts them to and from a Bundle or a
 * SavedStateHandle under the same three keys. Both readers turn a missing key into an empty string
 * but throw IllegalArgumentException when a key is present with a null value. Because of this,
 * writing with toBundle and reading with fromBundle gives back an equal instance, and the same
 * holds for toSavedStateHandle and fromSavedStateHandle.
 */
package galvito.android.modules.onboarding.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * The empty-string defaults match what the readers produce for missing keys, so
 * LoginFragmentArgs() equals fromBundle(Bundle()).
 */
data class LoginFragmentArgs(
    val entityId: String = "",
    val refreshToken: String = "",
    val email: String = ""
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // These key strings must match the ones read in fromBundle and fromSavedStateHandle;
        // renaming one on only one side makes that value silently fall back to "" when read.
        result.putString("entityId", this.entityId)
        result.putString("refreshToken", this.refreshToken)
        result.putString("email", this.email)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("entityId", this.entityId)
        result.set("refreshToken", this.refreshToken)
        result.set("email", this.email)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LoginFragmentArgs {
            // Gives the bundle this class's loader before any get call unpacks its contents.
            bundle.classLoader = LoginFragmentArgs::class.java.classLoader
            var __entityId : String
            // Example: a bundle mapping "entityId" to null throws, while a bundle without the key
            // yields "".
            if (bundle.containsKey("entityId")) {
                __entityId = bundle.getString("entityId") ?:
                        throw IllegalArgumentException("Argument \"entityId\" is marked as non-null but was passed a null value.")
            } else {
                __entityId = ""
            }
            var __refreshToken : String
            if (bundle.containsKey("refreshToken")) {
                __refreshToken = bundle.getString("refreshToken") ?:
                        throw IllegalArgumentException("Argument \"refreshToken\" is marked as non-null but was passed a null value.")
            } else {
                __refreshToken = ""
            }
            var __email : String
            if (bundle.containsKey("email")) {
                __email = bundle.getString("email") ?:
                        throw IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.")
            } else {
                __email = ""
            }
            return LoginFragmentArgs(__entityId,
                    __refreshToken,
                    __email)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): LoginFragmentArgs {
            // Mirrors fromBundle. Because contains() checks for the key rather than the value, a
            // key saved with a null value still throws instead of defaulting.
            var __entityId : String
            if (savedStateHandle.contains("entityId")) {
                __entityId = savedStateHandle["entityId"] ?:
                        throw IllegalArgumentException("Argument \"entityId\" is marked as non-null but was passed a null value")
            } else {
                __entityId = ""
            }
            var __refreshToken : String
            if (savedStateHandle.contains("refreshToken")) {
                __refreshToken = savedStateHandle["refreshToken"] ?:
                        throw IllegalArgumentException("Argument \"refreshToken\" is marked as non-null but was passed a null value")
            } else {
                __refreshToken = ""
            }
            var __email : String
            if (savedStateHandle.contains("email")) {
                __email = savedStateHandle["email"] ?:
                        throw IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value")
            } else {
                __email = ""
            }
            return LoginFragmentArgs(__entityId,
                    __refreshToken,
                    __email)
        }
    }
}
