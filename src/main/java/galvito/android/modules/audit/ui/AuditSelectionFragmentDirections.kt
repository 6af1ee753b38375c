/*
 * Builds the navigation action from audit selection to parcel details. The action carries the
 * details params and an app bar flag, which are packed into a Bundle under the keys "data" and
 * "displayAppBar". Here the flag defaults to false, so the details screen hides its app bar unless
 * the caller asks for it.
 */
package galvito.android.modules.audit.ui

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import galvito.android.R
import galvito.android.modules.parcels.model.ParcelDetailsNavigationParams

import java.io.Serializable

class AuditSelectionFragmentDirections private constructor() {
    companion object {
        fun actionSelectionToParcelDetails(data: ParcelDetailsNavigationParams, displayAppBar: Boolean = false): NavDirections = ActionSelectionToParcelDetails(data, displayAppBar)
    }

    private data class ActionSelectionToParcelDetails(
            val data: ParcelDetailsNavigationParams,
            val displayAppBar: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.action_selection_to_parcel_details

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The check runs on the declared class each time arguments is read, and Parcelable
                // is tried before Serializable. A params type that implements neither fails with
                // UnsupportedOperationException when arguments is read, not when the action is
                // created.
                if (Parcelable::class.java.isAssignableFrom(ParcelDetailsNavigationParams::class.java)) {
                    result.putParcelable("data", this.data as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ParcelDetailsNavigationParams::class.java)) {
                    result.putSerializable("data", this.data as Serializable)
                } else {
                    throw UnsupportedOperationException(ParcelDetailsNavigationParams::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The key must match the name the destination reads back.
                result.putBoolean("displayAppBar", this.displayAppBar)
                return result
            }
    }
}
