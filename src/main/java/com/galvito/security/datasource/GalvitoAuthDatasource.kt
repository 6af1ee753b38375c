/*
 * A singleton layer over GalvitoAuthService that turns plain arguments into request DTOs and
 * returns the service result unchanged. Errors and ApiResponse wrapping therefore behave exactly
 * as the service declares them. Only logout reads local state: it takes the stored access token to
 * build its header.
 */
package com.galvito.security.datasource

import com.galvito.security.api.entities.AuthTokenDto
import com.galvito.security.api.entities.AuthenticationDataDto
import com.galvito.security.api.entities.LoginDto
import com.galvito.security.api.entities.LogoutDto
import com.galvito.security.api.entities.RefreshTokenDto
import com.galvito.security.api.entities.UserEmailDto
import com.galvito.security.api.service.GalvitoAuthService
import com.galvito.security.persistence.EncryptedSharedPreference
import com.skydoves.sandwich.ApiResponse
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class GalvitoAuthDatasource @Inject constructor(
    private val client: GalvitoAuthService,
    private val sharedPref: EncryptedSharedPreference
) {

    suspend fun initiateAuthentication(email: String): ApiResponse<AuthenticationDataDto> {
        return client.initiateAuthentication(email)
    }

    fun login(email: String, hash: String): Single<AuthTokenDto> {
        return client.login(LoginDto(email, hash))
    }

    /**
     * entityId goes into the first field of RefreshTokenDto, and TokenRefreshHelper passes the
     * stored id here.
     */
    suspend fun refreshSession(entityId: String, refreshToken: String): AuthTokenDto {
        return client.refreshSession(
            RefreshTokenDto(
                entityId,
                refreshToken
            )
        )
    }

    suspend fun resetPassword(email: String): ApiResponse<Unit> {
        return client.requestPasswordReset(UserEmailDto(email))
    }

    suspend fun logout(): LogoutDto {
        // Reads the access token stored under the "galvito_access" key and prefixes it with the
        // Bearer scheme.
        val token = sharedPref.getString("galvito_access", "")
        return client.logout("Bearer $token")
    }
}
