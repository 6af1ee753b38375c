/*
 * The two kinds of notification event in lower case: delivery and collection.
 */
package galvito.android.data.entities.firestore.notifications

enum class NotificationType {
    delivery, collection
}
