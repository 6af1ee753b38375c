package com.galvito.core.domain.usecase

/**
 * Marker type to make sure that only params that are extending it, can be passed
 * to the use case
 */
interface IUseCaseParam
