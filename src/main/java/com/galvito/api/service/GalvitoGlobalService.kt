/*
 * Declares one suspend Retrofit call that posts a UserServerResolveRequestDto and returns the
 * decoded UserServerResolveDto.
 */
package com.galvito.api.service

import com.galvito.api.dto.global.UserServerResolveDto
import com.galvito.api.dto.global.UserServerResolveRequestDto
import com.skydoves.sandwich.ApiResponse

import retrofit2.http.Body
import retrofit2.http.POST

interface GalvitoGlobalService {

    /**
     * Failures come back inside the ApiResponse instead of being thrown.
     */
    @POST("api/resolve-server")
    suspend fun resolveServer(@Body dto: UserServerResolveRequestDto): ApiResponse<UserServerResolveDto>

}
