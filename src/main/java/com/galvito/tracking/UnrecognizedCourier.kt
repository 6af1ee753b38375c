package com.galvito.tracking

/**
 * Stands for "no courier matched"; TrackingNumber.isCourierRecognized is false for it.
 */
object UnrecognizedCourier : CourierBase(
    name = "Unrecognized",
    parentName = "",
    strict = false,
    isInternal = false,
    trackingUrl = null
)
