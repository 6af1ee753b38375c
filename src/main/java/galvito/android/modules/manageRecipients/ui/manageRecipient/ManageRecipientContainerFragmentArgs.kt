/*
 * Carries the one nullable recipient argument for the manage-recipient container screen and
 * converts it to and from a Bundle or a SavedStateHandle. The write methods and the read methods
 * all use the same "recipient" key, so that key must stay in step across all four. Each method
 * checks at runtime whether TenantEntity is Parcelable or Serializable and throws
 * UnsupportedOperationException when it is neither. A null recipient is still written under the
 * key, so it reads back as null rather than as a missing argument.
 */
package galvito.android.modules.manageRecipients.ui.manageRecipient

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.galvito.database.entities.tenant.TenantEntity
import java.io.Serializable

data class ManageRecipientContainerFragmentArgs(
  val recipient: TenantEntity?
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked first, so a TenantEntity that implements both interfaces is stored as
    // a Parcelable.
    if (Parcelable::class.java.isAssignableFrom(TenantEntity::class.java)) {
      result.putParcelable("recipient", this.recipient as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(TenantEntity::class.java)) {
      result.putSerializable("recipient", this.recipient as Serializable?)
    } else {
      throw UnsupportedOperationException(TenantEntity::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(TenantEntity::class.java)) {
      result.set("recipient", this.recipient as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(TenantEntity::class.java)) {
      result.set("recipient", this.recipient as Serializable?)
    } else {
      throw UnsupportedOperationException(TenantEntity::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ManageRecipientContainerFragmentArgs {
      // Setting the class loader lets the Bundle resolve the TenantEntity class when it unparcels
      // the stored value.
      bundle.setClassLoader(ManageRecipientContainerFragmentArgs::class.java.classLoader)
      val __recipient : TenantEntity?
      if (bundle.containsKey("recipient")) {
        if (Parcelable::class.java.isAssignableFrom(TenantEntity::class.java) ||
            Serializable::class.java.isAssignableFrom(TenantEntity::class.java)) {
          // Whatever is stored under the key is cast to TenantEntity, so a value of any other type
          // fails here with a ClassCastException.
          __recipient = bundle.get("recipient") as TenantEntity?
        } else {
          throw UnsupportedOperationException(TenantEntity::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // A missing key is an error, not a null default, so callers must always write the key,
        // even when the recipient is null.
        throw IllegalArgumentException("Required argument \"recipient\" is missing and does not have an android:defaultValue")
      }
      return ManageRecipientContainerFragmentArgs(__recipient)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        ManageRecipientContainerFragmentArgs {
      val __recipient : TenantEntity?
      if (savedStateHandle.contains("recipient")) {
        if (Parcelable::class.java.isAssignableFrom(TenantEntity::class.java) ||
            Serializable::class.java.isAssignableFrom(TenantEntity::class.java)) {
          // The stored value is read with the type inferred from the nullable TenantEntity field.
          __recipient = savedStateHandle["recipient"]
        } else {
          throw UnsupportedOperationException(TenantEntity::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"recipient\" is missing and does not have an android:defaultValue")
      }
      return ManageRecipientContainerFragmentArgs(__recipient)
    }
  }
}
