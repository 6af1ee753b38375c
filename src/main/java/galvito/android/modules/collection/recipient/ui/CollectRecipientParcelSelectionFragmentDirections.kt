/*
 * Builds the NavDirections for the two moves out of the parcel-selection screen: to scan and to
 * parcel details. The constructor and both action classes are private, so the companion factories
 * are the only entry point. Each returned object pairs a destination action id with a Bundle. The
 * scan fragment reads back its displayAppBar under the same key.
 */
package galvito.android.modules.collection.recipient.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import galvito.android.R
import galvito.android.modules.parcels.model.ParcelDetailsNavigationParams
import java.io.Serializable

public class CollectRecipientParcelSelectionFragmentDirections private constructor() {
    private data class ActionSelectionToScan(
        val displayAppBar: Boolean = false
    ) : NavDirections {
        public override val actionId: Int = R.id.action_selection_to_scan

        /**
         * A getter, not a stored value, so every access builds a fresh Bundle from the current
         * fields.
         */
        public override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("displayAppBar", this.displayAppBar)
                return result
            }
    }

    private data class ActionSelectionToParcelDetails(
        val `data`: ParcelDetailsNavigationParams,
        val displayAppBar: Boolean = false
    ) : NavDirections {
        public override val actionId: Int = R.id.action_selection_to_parcel_details

        public override val arguments: Bundle
            get() {
                val result = Bundle()
                // The branch follows the declared type ParcelDetailsNavigationParams, not the
                // runtime object. Parcelable wins if it implements both. If it implements neither,
                // every read of arguments throws.
                if (Parcelable::class.java.isAssignableFrom(ParcelDetailsNavigationParams::class.java)) {
                    result.putParcelable("data", this.data as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ParcelDetailsNavigationParams::class.java)) {
                    result.putSerializable("data", this.data as Serializable)
                } else {
                    throw UnsupportedOperationException(ParcelDetailsNavigationParams::class.java.name
                            + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // Written after data, so it is never reached when the type check above throws.
                result.putBoolean("displayAppBar", this.displayAppBar)
                return result
            }
    }

    public companion object {
        /**
         * Callers may omit the flag, and the destination then receives false.
         */
        public fun actionSelectionToScan(displayAppBar: Boolean = false): NavDirections =
                ActionSelectionToScan(displayAppBar)

        public fun actionSelectionToParcelDetails(
            `data`: ParcelDetailsNavigationParams,
            displayAppBar: Boolean = false
        ): NavDirections = ActionSelectionToParcelDetails(data, displayAppBar)
    }
}
