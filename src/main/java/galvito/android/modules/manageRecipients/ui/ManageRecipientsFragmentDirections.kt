/*
 * Builds the navigation actions offered from the recipients list. One local action opens a single
 * recipient. The other two forward to NavGraphMainDirections, so they behave exactly as the main
 * graph defines them.
 */
package galvito.android.modules.manageRecipients.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.galvito.database.entities.tenant.TenantEntity
import galvito.android.NavGraphMainDirections
import galvito.android.R
import java.io.Serializable

class ManageRecipientsFragmentDirections private constructor() {
  companion object {
    fun actionManageRecipientsToManageRecipient(recipient: TenantEntity?): NavDirections =
        ActionManageRecipientsToManageRecipient(recipient)

    fun actionMainToManageRecipients(displayBottomNav: Boolean = false): NavDirections =
        NavGraphMainDirections.actionMainToManageRecipients(displayBottomNav)

    fun actionMainToHistory(): NavDirections = NavGraphMainDirections.actionMainToHistory()
  }

  /**
   * Private, so callers obtain it only through actionManageRecipientsToManageRecipient. As a data
   * class, two actions with equal recipients compare equal.
   */
  private data class ActionManageRecipientsToManageRecipient(
    val recipient: TenantEntity?
  ) : NavDirections {
    override val actionId: Int = R.id.action_manage_recipients_to_manage_recipient

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The container method is chosen at runtime: Parcelable first, then Serializable. Any
        // other type throws when arguments are read, not when the action is created.
        if (Parcelable::class.java.isAssignableFrom(TenantEntity::class.java)) {
          // A null recipient still writes the recipient key, with a null value.
          result.putParcelable("recipient", this.recipient as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(TenantEntity::class.java)) {
          result.putSerializable("recipient", this.recipient as Serializable?)
        } else {
          throw UnsupportedOperationException(TenantEntity::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }
}
