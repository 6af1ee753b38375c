/*
 * Enumerates the notification kinds; constant names keep their lowercase camel spelling.
 */
package com.galvito.notifications.entities

enum class NotificationType {
    delivery,
    collection,
    move,
    moveIn,
    dispatchSenderCollection,
    dispatchReceiverCollection,
    dispatchReceiverDelivery
}
