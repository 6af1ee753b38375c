/*
 * Carries notification template, email and domain settings that Gson fills from the annotated JSON
 * keys.
 */
package galvito.android.data.entities.rest

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin adds a no-argument constructor and any key missing from
 * the JSON keeps its empty-string default.
 */
data class NotificationConfiguration(
    @SerializedName("NotificationTemplate")
    val notificationTemplate: String? = "",
    @SerializedName("CollectionTemplate")
    val collectionTemplate: String? = "",
    @SerializedName("NotificationEmail")
    val notificationEmail: String? = "",
    @SerializedName("MailgunDomain")
    val mailgunDomain: String? = ""
)
