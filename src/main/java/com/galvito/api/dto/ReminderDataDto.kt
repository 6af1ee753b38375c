/*
 * Wraps a single integer read from the JSON key "Value".
 */
package com.galvito.api.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ReminderDataDto(@SerialName("Value") val value: Int)
