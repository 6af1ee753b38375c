/*
 * Holds three nullable feature flags that Gson reads from the capitalised JSON keys given in the
 * annotations.
 */
package galvito.android.data.entities.rest

import com.google.gson.annotations.SerializedName

/**
 * Each flag is nullable, so a key absent from the JSON yields null.
 */
data class FeatureConfigurationDto(
    @SerializedName("ManageRecipientsEnabled")
    val manageRecipientsEnabled: Boolean?,
    @SerializedName("OutboundEnabled")
    val outboundEnabled: Boolean?,
    @SerializedName("AdditionalParcelDetails")
    val additionalParcelDetails: Boolean?
)
