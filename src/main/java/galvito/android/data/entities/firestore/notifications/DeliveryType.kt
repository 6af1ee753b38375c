/*
 * The channels for a notification in lower case: email, sms or both.
 */
package galvito.android.data.entities.firestore.notifications

enum class DeliveryType {
    email, sms, both
}
