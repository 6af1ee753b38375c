/*
 * Base for use cases returning a Single, bracketing each run with analytics: the interaction
 * starts and the event is tracked when run builds the Single, and the interaction ends once the
 * Single terminates.
 */
package com.galvito.core.domain.usecase

import com.galvito.analytics.AnalyticsService
import io.reactivex.Single

abstract class BaseUseCaseSingle<T>(
    private val analyticsService: AnalyticsService,
) : UseCase<Params, Single<T>>(analyticsService) {
    override fun run(params: Params?): Single<T> {
        val usecaseName = usecaseName

        if (usecaseName != null) analyticsService.startInteraction(usecaseName)
        if (usecaseName != null) {
            analyticsService.trackEvent(usecaseName, params?.let { analyticalAttributes(it) })
        }
        // doAfterTerminate fires after success or error, not on disposal.
        return useCase(params).doAfterTerminate {
            if (usecaseName != null) analyticsService.endInteraction(usecaseName)
        }
    }

    // Should be used only for testing.
    fun testRun(params: Params) = run(params)
}
