/*
 * Wraps a single integer under the JSON key Value.
 */
package galvito.android.data.entities.rest

import com.google.gson.annotations.SerializedName

data class ReminderDataDto(
        @SerializedName("Value") val value: Int
)
