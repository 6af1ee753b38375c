package com.galvito.api.serializer

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoField
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Instants travel as ISO-8601 strings. Encoding writes UTC with a trailing Z, e.g.
 * "2024-05-01T10:11:12.345Z". Decoding also takes the server's zone-less form
 * ("2024-05-01T10:11:12.3456789"), read as UTC, and any offset such as "+02:00".
 */
object InstantSerializer : KSerializer<Instant> {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("com.galvito.api.serializer.InstantSerializer", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Instant) {
        encoder.encodeString(value.toString())
    }

    override fun deserialize(decoder: Decoder): Instant = parse(decoder.decodeString())

    private fun parse(value: String): Instant {
        val parsed = DateTimeFormatter.ISO_DATE_TIME.parse(value.trim())
        // Without an offset the server means UTC.
        return if (parsed.isSupported(ChronoField.OFFSET_SECONDS)) {
            Instant.from(parsed)
        } else {
            LocalDateTime.from(parsed).toInstant(ZoneOffset.UTC)
        }
    }
}
