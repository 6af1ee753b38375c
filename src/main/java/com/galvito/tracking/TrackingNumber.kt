/*
 * Wraps a tracking string with its courier and derives flags, names and a URL from that courier.
 * Equality and hashing depend only on the string.
 */
package com.galvito.tracking

class TrackingNumber(
    val trackingNumber: String,
    val courier: CourierBase
) {
    val isCourierRecognized: Boolean
        get() = courier !is UnrecognizedCourier
    val courierName: String
        get() = courier.name

    val parentCourierName: String
        get() = courier.parentName

    /**
     * These flags compare parentName with exact strings.
     */
    val isS10: Boolean
        get() = courier.parentName == "S10"

    val isGeneric: Boolean
        get() = courier.parentName == "Couriers"

    val isStrict: Boolean
        get() = courier.strict

    val isInternal: Boolean
        get() = courier.isInternal

    val trackingUrl: String?
        get() {
            val courierUrl = courier.trackingUrl ?: return null
            // The courier's trackingUrl is used as a format template, so "x%s" with "123" yields
            // "x123".
            return String.format(courierUrl, trackingNumber)
        }

    override fun toString(): String {
        return String.format("%s - %s", courier, trackingNumber)
    }

    override fun hashCode(): Int {
        return trackingNumber.hashCode()
    }

    /**
     * The courier is ignored, so equal strings with different couriers compare equal, which
     * matches hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is TrackingNumber) return false
        return other === this || trackingNumber == other.trackingNumber
    }
}
