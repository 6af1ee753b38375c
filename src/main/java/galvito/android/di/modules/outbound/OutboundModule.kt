/*
 * Provides the four outbound interactors by passing Hilt-injected repositories, database, stores
 * and use cases straight into their constructors. The module is installed in ViewModelComponent
 * and no provider carries a scope annotation, so Dagger calls a provider again for each injection
 * point that requests that interactor.
 */
package galvito.android.di.modules.outbound

import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent
import android.content.Context

import com.galvito.database.database.AppDatabase
import com.galvito.recognition.couriers.CourierRecognition
import com.galvito.security.store.PersistentStore

import dagger.Module
import dagger.Provides

import galvito.android.data.repositories.OutboundRepository
import galvito.android.domain.interactor.GetAccountAccessUseCase
import galvito.android.domain.interactor.parcels.UploadCollectionSignatureUseCase
import galvito.android.modules.outbounds.domain.OutboundCollectInteractor
import galvito.android.modules.outbounds.domain.OutboundCourierInteractor
import galvito.android.modules.outbounds.domain.OutboundHistoryInteractor
import galvito.android.modules.outbounds.domain.OutboundLogInteractor

@Module
@InstallIn(ViewModelComponent::class)
class OutboundModule {

    @Provides
    fun provideOutboundCollectInteractor(
        outboundRepository: OutboundRepository,
        uploadCollectionSignatureUseCase: UploadCollectionSignatureUseCase
    ): OutboundCollectInteractor {
        return OutboundCollectInteractor(
            outboundRepository,
            uploadCollectionSignatureUseCase
        )
    }

    /**
     * The courier interactor gets GetAccountAccessUseCase, whose result comes from
     * AccountRepository.getUserType(), next to the same OutboundRepository type the other
     * providers use.
     */
    @Provides
    fun provideOutboundCourierInteractor(
        repository: OutboundRepository,
        appDatabase: AppDatabase,
        getAccountAccessUseCase: GetAccountAccessUseCase
    ): OutboundCourierInteractor {
        return OutboundCourierInteractor(
            repository,
            appDatabase,
            getAccountAccessUseCase
        )
    }

    @Provides
    fun provideOutboundHistoryInteractor(repo: OutboundRepository): OutboundHistoryInteractor {
        return OutboundHistoryInteractor(repo)
    }

    /**
     * Context is requested without a qualifier, so an unqualified Context binding must be visible
     * to ViewModelComponent, or Hilt fails at compile time.
     */
    @Provides
    fun provideOutboundLogInteractor(
        repository: OutboundRepository,
        appDatabase: AppDatabase,
        persistentStore: PersistentStore,
        courierRecognition: CourierRecognition,
        context: Context
    ): OutboundLogInteractor {
        return OutboundLogInteractor(
            repository,
            appDatabase,
            persistentStore,
            courierRecognition,
            context
        )
    }
}
