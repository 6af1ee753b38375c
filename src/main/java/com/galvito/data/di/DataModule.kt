/*
 * Hilt module in the singleton component. It supplies one GalvitoService wrapping the API client
 * and exposes the Firestore held by FirebaseProvider.
 */
package com.galvito.data.di

import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import com.galvito.api.service.GalvitoApiService
import com.galvito.data.firebase.FirebaseProvider
import com.galvito.data.service.GalvitoService
import com.google.firebase.firestore.FirebaseFirestore
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class DataModule {
    @Provides
    @Singleton
    fun provideGalvitoDatasource(client: GalvitoApiService): GalvitoService =
        GalvitoService(client)

    /**
     * Because this is singleton-scoped, the value read at first injection is kept, even if
     * FirebaseProvider later replaces or clears its Firestore; that value may be null.
     */
    @Provides
    @Singleton
    internal fun provideFirestore(firebaseProvider: FirebaseProvider): FirebaseFirestore? = firebaseProvider.firestore
}
