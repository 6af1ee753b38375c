/*
 * Base for use cases that report each run to analytics under the concrete class's simple name; run
 * tracks only the event, while runSuspend also opens and closes an interaction around the work.
 */
package com.galvito.core.domain.usecase

import com.galvito.analytics.AnalyticsService

abstract class UseCase<in P : IUseCaseParam, out T>(
    private val analyticsService: AnalyticsService,
) : IUseCase<P, T> {
    /**
     * Null for anonymous subclasses, in which case no analytics calls are made.
     */
    val usecaseName by lazy { this::class.simpleName }

    override fun run(params: P?): T {
        val usecaseName = usecaseName
        if (usecaseName != null) {
            analyticsService.trackEvent(usecaseName, params?.let { analyticalAttributes(it) })
        }
        return useCase(params)
    }

    override suspend fun runSuspend(params: P?): T {
        val usecaseName = usecaseName

        if (usecaseName != null) analyticsService.startInteraction(usecaseName)
        if (usecaseName != null) {
            analyticsService.trackEvent(usecaseName, params?.let { analyticalAttributes(it) })
        }

        // endInteraction runs even if this throws or is cancelled.
        val result = try {
            useCaseSuspend(params)
        } finally {
            if (usecaseName != null) analyticsService.endInteraction(usecaseName)
        }

        return result
    }

    /**
     * The default throws NotImplementedError, so a subclass must override whichever of useCase or
     * useCaseSuspend its callers reach.
     */
    protected open fun useCase(params: P? = null): T {
        TODO("Not implemented")
    }

    protected open suspend fun useCaseSuspend(params: P? = null): T {
        TODO("Not implemented")
    }

    /**
     * Attributes sent with the event; computed only when params is non-null.
     */
    protected open fun analyticalAttributes(params: P): HashMap<String, String>? {
        return null
    }
}
