/*
 * Builds a ManageRecipientsInteractor through TenantsModule from a DeleteRecipientsUseCase, a
 * GetAccountAccessUseCase and the AppDatabase. The DeleteRecipientsUseCase is a type that
 * TenantsModule_ProvideDeleteTenantsUseCaseFactory also produces, and here it arrives through a
 * provider like the other two dependencies. get resolves the providers in delete, access, database
 * order and passes the values to the static provideManageTenantsInteractor. That method calls the
 * module and rejects a null result.
 */
package galvito.android.di.modules.tenants;

import com.galvito.database.database.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import galvito.android.domain.interactor.GetAccountAccessUseCase;
import galvito.android.modules.manageRecipients.domain.DeleteRecipientsUseCase;
import galvito.android.modules.manageRecipients.domain.ManageRecipientsInteractor;

import javax.inject.Provider;

public final class TenantsModule_ProvideManageTenantsInteractorFactory implements Factory<ManageRecipientsInteractor> {
    /**
     * Field order differs from constructor order, which is harmless because every field is
     * assigned by name and only parameter order matters to callers.
     */
    private final Provider<AppDatabase> appDatabaseProvider;

    private final Provider<GetAccountAccessUseCase> getAccountAccessUseCaseProvider;

    private final TenantsModule module;

    /**
     * Looked up only inside get, so building this factory does not build the delete use case.
     */
    private final Provider<DeleteRecipientsUseCase> deleteRecipientsUseCaseProvider;

    public TenantsModule_ProvideManageTenantsInteractorFactory(TenantsModule module,
            Provider<DeleteRecipientsUseCase> deleteRecipientsUseCaseProvider,
            Provider<GetAccountAccessUseCase> getAccountAccessUseCaseProvider,
            Provider<AppDatabase> appDatabaseProvider) {
        this.module = module;
        this.deleteRecipientsUseCaseProvider = deleteRecipientsUseCaseProvider;
        this.getAccountAccessUseCaseProvider = getAccountAccessUseCaseProvider;
        this.appDatabaseProvider = appDatabaseProvider;
    }

    @Override
    public ManageRecipientsInteractor get() {
        // The argument order here must match the module method: delete use case, then access use
        // case, then database. All three lookups happen before the module runs, on every call.
        return provideManageTenantsInteractor(module, deleteRecipientsUseCaseProvider.get(), getAccountAccessUseCaseProvider.get(), appDatabaseProvider.get());
    }

    public static TenantsModule_ProvideManageTenantsInteractorFactory create(TenantsModule module,
            Provider<DeleteRecipientsUseCase> deleteRecipientsUseCaseProvider,
            Provider<GetAccountAccessUseCase> getAccountAccessUseCaseProvider,
            Provider<AppDatabase> appDatabaseProvider) {
        // Takes its providers in the same order as the constructor, not in field declaration
        // order.
        return new TenantsModule_ProvideManageTenantsInteractorFactory(module, deleteRecipientsUseCaseProvider, getAccountAccessUseCaseProvider, appDatabaseProvider);
    }

    public static ManageRecipientsInteractor provideManageTenantsInteractor(TenantsModule instance,
            DeleteRecipientsUseCase deleteRecipientsUseCase,
            GetAccountAccessUseCase getAccountAccessUseCase, AppDatabase appDatabase) {
        // Throws a NullPointerException if the module method returns null, so a missing interactor
        // fails at injection time.
        return Preconditions.checkNotNullFromProvides(instance.provideManageTenantsInteractor(deleteRecipientsUseCase, getAccountAccessUseCase, appDatabase));
    }
}
