package com.galvito.api.serializer

import com.galvito.api.dto.parcels.CountryCode
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.nullable
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * An external sender's country is its ISO alpha-2 code as a string, e.g. "GB". Case is ignored on
 * input; null, an empty string or a code with no constant decode as null.
 */
@OptIn(ExperimentalSerializationApi::class)
object ExternalSenderCountrySerializer : KSerializer<CountryCode?> {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("com.galvito.api.serializer.ExternalSenderCountrySerializer", PrimitiveKind.STRING)
            .nullable

    override fun serialize(encoder: Encoder, value: CountryCode?) {
        if (value == null) encoder.encodeNull() else encoder.encodeString(value.name)
    }

    override fun deserialize(decoder: Decoder): CountryCode? {
        if (!decoder.decodeNotNullMark()) return decoder.decodeNull()
        val code = decoder.decodeString().trim()
        return CountryCode.entries.firstOrNull { it.name.equals(code, ignoreCase = true) }
    }
}
