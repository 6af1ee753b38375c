/*
 * Gives each operation kind a fixed integer code, held in value.
 */
package com.galvito.api.dto

enum class OperationTypeDto(val value: Int) { ARRIVED(1), COLLECTED(2), MOVE(3) }
