/*
 * User email and display name that IntercomService sends when it identifies a user.
 */
package com.galvito.support.intercom

import com.galvito.support.IServiceIdentifier

data class IntercomIdentifier(
        val email: String,
        val name: String
) : IServiceIdentifier
