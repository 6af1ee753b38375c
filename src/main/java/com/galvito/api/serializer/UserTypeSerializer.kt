package com.galvito.api.serializer

import com.galvito.api.dto.users.UserTypeDtoBase
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * The user type is an integer on the wire (0 normal, 1 admin, 2 owner, 3 debug, 4 basic). An
 * unknown code decodes as UNKNOWN instead of failing.
 */
object UserTypeSerializer : KSerializer<UserTypeDtoBase> {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("com.galvito.api.serializer.UserTypeSerializer", PrimitiveKind.INT)

    override fun serialize(encoder: Encoder, value: UserTypeDtoBase) {
        encoder.encodeInt(value.value)
    }

    override fun deserialize(decoder: Decoder): UserTypeDtoBase = UserTypeDtoBase.get(decoder.decodeInt())
}
