/*
 * Builds navigation directions for the handoff graph's one action, to details. It packs the
 * ParcelDetailsNavigationParams argument into a Bundle under the key "data". The outer class
 * cannot be constructed, so the companion factory is the only way to get directions.
 */
package galvito.android

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import galvito.android.modules.parcels.model.ParcelDetailsNavigationParams
import java.io.Serializable

public class NavGraphHandoffDirections private constructor() {
    private data class ActionToDetails(
        public val `data`: ParcelDetailsNavigationParams,
    ) : NavDirections {
        public override val actionId: Int = R.id.action_to_details

        @Suppress("CAST_NEVER_SUCCEEDS")
        public override val arguments: Bundle
            get() {
                val result = Bundle()
                // The class check prefers Parcelable over Serializable. If the params class is
                // neither, reading arguments throws instead of returning an empty Bundle.
                if (Parcelable::class.java.isAssignableFrom(ParcelDetailsNavigationParams::class.java)) {
                    result.putParcelable("data", this.`data` as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ParcelDetailsNavigationParams::class.java)) {
                    result.putSerializable("data", this.`data` as Serializable)
                } else {
                    throw UnsupportedOperationException(ParcelDetailsNavigationParams::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    public companion object {
        public fun actionToDetails(`data`: ParcelDetailsNavigationParams): NavDirections = ActionToDetails(data)
    }
}
