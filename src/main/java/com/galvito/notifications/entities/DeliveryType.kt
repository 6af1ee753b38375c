/*
 * Delivery channels for a notification; both means email and sms.
 */
package com.galvito.notifications.entities

enum class DeliveryType {
    email,
    sms,
    both
}
