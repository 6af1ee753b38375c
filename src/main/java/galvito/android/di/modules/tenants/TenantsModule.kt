/*
 * Provides the recipient-management interactor, two reducers and three tenant-repository use cases
 * for ViewModel-scoped injection. The providers feed each other inside this module:
 * provideManageTenantsInteractor needs a DeleteRecipientsUseCase, and Dagger satisfies it by
 * calling provideDeleteTenantsUseCase. GetAccountAccessUseCase comes from its own @Inject
 * constructor instead.
 */
package galvito.android.di.modules.tenants

import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent
import com.galvito.analytics.AnalyticsService
import com.galvito.database.database.AppDatabase
import com.galvito.feature_flags.flags.FeatureFlags

import dagger.Module
import dagger.Provides

import galvito.android.data.repositories.TenantRepository
import galvito.android.domain.interactor.GetAccountAccessUseCase
import galvito.android.domain.interactor.tenants.UpdateTenantUseCase
import galvito.android.modules.manageRecipients.domain.CreateRecipientUseCase
import galvito.android.modules.manageRecipients.domain.DeleteRecipientsUseCase
import galvito.android.modules.manageRecipients.domain.ManageRecipientsInteractor
import galvito.android.modules.manageRecipients.mvi.manageRecipient.ManageRecipientReducer
import galvito.android.modules.manageRecipients.mvi.manageRecipients.ManageRecipientsReducer

@Module
@InstallIn(ViewModelComponent::class)
class TenantsModule {

    /**
     * Dagger resolves deleteRecipientsUseCase through provideDeleteTenantsUseCase below, so
     * changing that provider's arguments also changes this interactor's dependency graph.
     */
    @Provides
    fun provideManageTenantsInteractor(
        deleteRecipientsUseCase: DeleteRecipientsUseCase,
        getAccountAccessUseCase: GetAccountAccessUseCase,
        appDatabase: AppDatabase
    ): ManageRecipientsInteractor {
        return ManageRecipientsInteractor(
            deleteRecipientsUseCase,
            getAccountAccessUseCase,
            appDatabase
        )
    }

    /**
     * Both reducers take only FeatureFlags, so any flag a reducer reads is read inside that
     * reducer.
     */
    @Provides
    fun provideManageTenantsReducer(
        featureFlags: FeatureFlags
    ): ManageRecipientsReducer {
        return ManageRecipientsReducer(
            featureFlags
        )
    }

    @Provides
    fun provideManageTenantReducer(
        featureFlags: FeatureFlags
    ): ManageRecipientReducer {
        return ManageRecipientReducer(
            featureFlags
        )
    }

    /**
     * The create, update and delete use cases are all built from the same two dependencies,
     * TenantRepository and AnalyticsService, with nothing else added.
     */
    @Provides
    fun provideCreateTenantUseCase(
        tenantRepository: TenantRepository,
        analyticsService: AnalyticsService
    ): CreateRecipientUseCase {
        return CreateRecipientUseCase(
            tenantRepository,
            analyticsService
        )
    }

    @Provides
    fun provideUpdateTenantUseCase(
        tenantRepository: TenantRepository,
        analyticsService: AnalyticsService
    ): UpdateTenantUseCase {
        return UpdateTenantUseCase(
            tenantRepository,
            analyticsService
        )
    }

    @Provides
    fun provideDeleteTenantsUseCase(
        tenantRepository: TenantRepository,
        analyticsService: AnalyticsService
    ): DeleteRecipientsUseCase {
        return DeleteRecipientsUseCase(
            tenantRepository,
            analyticsService
        )
    }
}
