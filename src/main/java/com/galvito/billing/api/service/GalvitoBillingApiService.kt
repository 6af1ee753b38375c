/*
 * Retrofit interface for the billing backend's plan status request.
 */
package com.galvito.billing.api.service

import com.galvito.billing.api.dto.PlanStatusDto
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface GalvitoBillingApiService {

    /**
     * Sends GET api/plans?client_id=<id> relative to the client's base URL and emits a single
     * PlanStatusDto.
     */
    @GET("api/plans")
    fun getPlanStatus(@Query("client_id") clientId: Int): Single<PlanStatusDto>
}
