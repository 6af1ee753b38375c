/*
 * Produces a ManageRecipientReducer from TenantsModule, with FeatureFlags as its only dependency.
 * get resolves the FeatureFlags provider and passes the value, with the module, to the static
 * provideManageTenantReducer. That method delegates to the module and throws a
 * NullPointerException if the result is null.
 */
package galvito.android.di.modules.tenants;

import com.galvito.feature_flags.flags.FeatureFlags;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import galvito.android.modules.manageRecipients.mvi.manageRecipient.ManageRecipientReducer;

import javax.inject.Provider;

public final class TenantsModule_ProvideManageTenantReducerFactory implements Factory<ManageRecipientReducer> {
    private final TenantsModule module;

    private final Provider<FeatureFlags> featureFlagsProvider;

    public TenantsModule_ProvideManageTenantReducerFactory(TenantsModule module,
            Provider<FeatureFlags> featureFlagsProvider) {
        this.module = module;
        this.featureFlagsProvider = featureFlagsProvider;
    }

    @Override
    public ManageRecipientReducer get() {
        // Flags are fetched from the provider on every call, so each reducer this returns gets
        // whatever FeatureFlags value the provider yields at that time.
        return provideManageTenantReducer(module, featureFlagsProvider.get());
    }

    public static TenantsModule_ProvideManageTenantReducerFactory create(TenantsModule module,
            Provider<FeatureFlags> featureFlagsProvider) {
        return new TenantsModule_ProvideManageTenantReducerFactory(module, featureFlagsProvider);
    }

    public static ManageRecipientReducer provideManageTenantReducer(TenantsModule instance,
            FeatureFlags featureFlags) {
        // Static so the module call and its null check can be used with an already-resolved
        // FeatureFlags.
        return Preconditions.checkNotNullFromProvides(instance.provideManageTenantReducer(featureFlags));
    }
}
