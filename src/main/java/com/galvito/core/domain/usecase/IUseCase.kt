package com.galvito.core.domain.usecase

interface IUseCase<in P : IUseCaseParam, out T> {
    /**
     * Returns the result of running the use case with the given [params]
     */
    fun run(params: P? = null): T

    /**
     * Same contract as run, with params also defaulting to null.
     */
    suspend fun runSuspend(params: P? = null): T
}
