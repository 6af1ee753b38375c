/*
 * A Hilt module installed in the singleton component provides one shared ImageService, built
 * around the injected GalvitoImageApiService, to whatever requests an ImageService.
 */
package com.galvito.imaging.di

import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import com.galvito.api.service.GalvitoImageApiService
import com.galvito.imaging.service.ImageService
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class ImageModule {
    @Singleton
    @Provides
    fun provideGalvitoS3Datasource(client: GalvitoImageApiService): ImageService {
        return ImageService(client)
    }
}
