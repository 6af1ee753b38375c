package com.galvito.tracking

/**
 * A courier a tracking number can belong to. parentName groups the couriers of one carrier, e.g.
 * "FedEx" for every FedEx format; "S10" marks UPU letter and parcel post, "Couriers" generic
 * formats.
 */
abstract class CourierBase(
    val name: String,
    val parentName: String,
    val strict: Boolean,
    val isInternal: Boolean,
    val trackingUrl: String?
) {
    override fun toString(): String = name
}
