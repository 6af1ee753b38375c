/*
 * Holds the manage-recipient argument, a nullable TenantEntity, and converts it to and from a
 * Bundle or a SavedStateHandle under the key "recipient". Writing chooses Parcelable first, then
 * Serializable, by a class check on TenantEntity, and throws if neither applies. Reading requires
 * the key to be present even when its value is null, then casts the stored object back to
 * TenantEntity.
 */
package galvito.android

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.galvito.database.entities.tenant.TenantEntity
import java.io.Serializable
import kotlin.jvm.JvmStatic

public data class NavGraphManageRecipientArgs(
    public val recipient: TenantEntity?,
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    public fun toBundle(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(TenantEntity::class.java)) {
            // A null recipient is stored as a null entry, so the key still exists when fromBundle
            // reads it.
            result.putParcelable("recipient", this.recipient as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(TenantEntity::class.java)) {
            result.putSerializable("recipient", this.recipient as Serializable?)
        } else {
            throw UnsupportedOperationException(TenantEntity::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    public fun toSavedStateHandle(): SavedStateHandle {
        // Mirrors toBundle with the same key and type check, so fromSavedStateHandle can read the
        // result back.
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(TenantEntity::class.java)) {
            result.set("recipient", this.recipient as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(TenantEntity::class.java)) {
            result.set("recipient", this.recipient as Serializable?)
        } else {
            throw UnsupportedOperationException(TenantEntity::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): NavGraphManageRecipientArgs {
            // The class loader is set before reading so the entity's class can be loaded when the
            // Bundle is unparcelled.
            bundle.setClassLoader(NavGraphManageRecipientArgs::class.java.classLoader)
            val __recipient : TenantEntity?
            if (bundle.containsKey("recipient")) {
                if (Parcelable::class.java.isAssignableFrom(TenantEntity::class.java) ||
                        Serializable::class.java.isAssignableFrom(TenantEntity::class.java)) {
                    // bundle.get returns an untyped object. The cast accepts null but fails at
                    // runtime if another type is stored under the key.
                    __recipient = bundle.get("recipient") as TenantEntity?
                } else {
                    throw UnsupportedOperationException(TenantEntity::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // An absent key is not the same as a null value: absent throws here, while
                // present-but-null gives a null recipient.
                throw IllegalArgumentException("Required argument \"recipient\" is missing and does not have an android:defaultValue")
            }
            return NavGraphManageRecipientArgs(__recipient)
        }

        @JvmStatic
        public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                NavGraphManageRecipientArgs {
            val __recipient : TenantEntity?
            if (savedStateHandle.contains("recipient")) {
                if (Parcelable::class.java.isAssignableFrom(TenantEntity::class.java) ||
                        Serializable::class.java.isAssignableFrom(TenantEntity::class.java)) {
                    // The typed get infers TenantEntity? from the declared variable, and a null
                    // entry yields a null recipient.
                    __recipient = savedStateHandle["recipient"]
                } else {
                    throw UnsupportedOperationException(TenantEntity::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"recipient\" is missing and does not have an android:defaultValue")
            }
            return NavGraphManageRecipientArgs(__recipient)
        }
    }
}
