package com.galvito.tracking

/**
 * Entity class to hold extra data entries.
 */
class AdditionalData : HashMap<String, AdditionalDatum>() {

    /**
     * In Kotlin, a private val here is an instance field, not a static one.
     */
    private val serialVersionUID: Long = 3077770363661360724L

}
