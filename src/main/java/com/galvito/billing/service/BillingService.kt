/*
 * Fetches a client's plan status from the billing API, maps it to a database entity and stores it,
 * as one Single.
 */
package com.galvito.billing.service

import com.galvito.billing.api.service.GalvitoBillingApiService
import com.galvito.billing.mapper.BillingEntityMapper
import com.galvito.database.database.AppDatabase
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject

class BillingService
    @Inject
    constructor(
        private val billingClient: GalvitoBillingApiService,
        private val appDatabase: AppDatabase,
    ) {
        fun syncBilling(clientId: Int): Single<Unit> =
            billingClient
                .getPlanStatus(clientId = clientId)
                .flatMap {
                    val insertX: Completable = appDatabase.billingDao().insertX(BillingEntityMapper.mapToTarget(it))
                    // andThen emits Unit only after the insert completes; an insert error fails
                    // the Single instead.
                    insertX.andThen(Single.just(Unit))
                }
    }
