package com.galvito.imaging.di

import com.galvito.api.service.GalvitoImageApiService
import com.galvito.imaging.service.ImageService
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class ImageModule {
    /**
     * One ImageService instance is shared across the component's graph.
     */
    @Singleton
    @Provides
    fun provideGalvitoS3Datasource(client: GalvitoImageApiService): ImageService {
        return ImageService(client)
    }
}
