/*
 * Produces a ManageRecipientsReducer from TenantsModule, which takes FeatureFlags as its sole
 * input. get resolves the FeatureFlags provider and passes the value, with the module, to the
 * static provideManageTenantsReducer. That method calls the module and throws a
 * NullPointerException if the module returns null.
 */
package galvito.android.di.modules.tenants;

import com.galvito.feature_flags.flags.FeatureFlags;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import galvito.android.modules.manageRecipients.mvi.manageRecipients.ManageRecipientsReducer;

import javax.inject.Provider;

public final class TenantsModule_ProvideManageTenantsReducerFactory implements Factory<ManageRecipientsReducer> {
    private final TenantsModule module;

    private final Provider<FeatureFlags> featureFlagsProvider;

    public TenantsModule_ProvideManageTenantsReducerFactory(TenantsModule module,
            Provider<FeatureFlags> featureFlagsProvider) {
        this.module = module;
        this.featureFlagsProvider = featureFlagsProvider;
    }

    @Override
    public ManageRecipientsReducer get() {
        // Every call resolves FeatureFlags again and asks the module for a reducer, and nothing is
        // cached in this factory.
        return provideManageTenantsReducer(module, featureFlagsProvider.get());
    }

    public static TenantsModule_ProvideManageTenantsReducerFactory create(TenantsModule module,
            Provider<FeatureFlags> featureFlagsProvider) {
        return new TenantsModule_ProvideManageTenantsReducerFactory(module, featureFlagsProvider);
    }

    public static ManageRecipientsReducer provideManageTenantsReducer(TenantsModule instance,
            FeatureFlags featureFlags) {
        // Static so callers that already hold FeatureFlags can get the same null-checked reducer
        // without a factory instance.
        return Preconditions.checkNotNullFromProvides(instance.provideManageTenantsReducer(featureFlags));
    }
}
