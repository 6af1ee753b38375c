/*
 * Lists the three authentication modes exchanged through kotlinx serialization.
 */
package com.galvito.security.api.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class AuthenticationModeDto {

    /**
     * Each lowercase constant is written and read under its capitalized SerialName.
     */
    @SerialName("Password")
    password,

    @SerialName("Saml")
    saml,

    @SerialName("Oidc")
    oidc

}
