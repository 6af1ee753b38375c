/*
 * Declares the Retrofit endpoints that the datasource calls for token refresh, password-reset
 * requests, login, login-mode lookup and logout. The return types decide how a failure reaches the
 * caller. refreshSession and logout return bare DTOs, so a non-2xx response throws HttpException
 * from the suspend call. requestPasswordReset and initiateAuthentication wrap the outcome in a
 * Sandwich ApiResponse, and login returns an RxJava Single that emits the error.
 */
package com.galvito.security.api.service

import com.galvito.security.api.entities.AuthTokenDto
import com.galvito.security.api.entities.AuthenticationDataDto
import com.galvito.security.api.entities.LoginDto
import com.galvito.security.api.entities.LogoutDto
import com.galvito.security.api.entities.RefreshTokenDto
import com.galvito.security.api.entities.UserEmailDto
import com.skydoves.sandwich.ApiResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * this is the Retrofit interface to describe the backend services.
 */
interface GalvitoAuthService {
    @Headers("Content-Type: application/json")
    @POST("auth/token/refresh")
    suspend fun refreshSession(
        @Body dto: RefreshTokenDto,
    ): AuthTokenDto

    @Headers("Content-Type: application/json")
    @POST("accounts/reset-password/request")
    suspend fun requestPasswordReset(@Body userEmail: UserEmailDto): ApiResponse<Unit>

    @Headers("Content-Type: application/json")
    @POST("auth/token")
    fun login(@Body dto: LoginDto): Single<AuthTokenDto>

    @Headers("Content-Type: application/json")
    @GET("auth/login-mode")
    suspend fun initiateAuthentication(
        @Query("email") email: String
    ): ApiResponse<AuthenticationDataDto>

    /**
     * The caller supplies the whole header value, including the Bearer prefix.
     */
    @Headers("Content-Type: application/json")
    @POST("auth/token/logout")
    suspend fun logout(
        @Header("Authorization") bearer: String
    ): LogoutDto
}
