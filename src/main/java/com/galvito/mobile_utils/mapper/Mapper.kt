package com.galvito.mobile_utils.mapper

/**
 * Convert between model classes and data classes.
 *
 * Models classes contains a copy of data fields and, optionally, a pre-process of those fields.
 * Purpose of a function mapper is mainly separation of concerns and
 * abstraction reinforcement.
 *
 * T: type of the model class
 * S: type of the data class
 *
 * @see listMapper
 */
interface Mapper<T, S> {

    /**
     * Converts the data form into the model; mapToSource converts the model back into the data
     * form.
     */
    fun mapToTarget(source: S): T

    fun mapToSource(target: T): S
}
