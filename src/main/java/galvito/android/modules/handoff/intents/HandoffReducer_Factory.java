/*
 * Builds HandoffReducer for Dagger from four providers: a shared-preferences helper, a persistent
 * store, feature flags and an Android Context. The constructor only stores the providers, so
 * creating the factory does not touch preferences, storage or the context. They are resolved only
 * inside get, which builds a new reducer on every call. newInstance takes ready objects in the
 * same positional order as the reducer's constructor.
 */
package galvito.android.modules.handoff.intents;

import android.content.Context;

import dagger.internal.Factory;

import galvito.android.data.store.persistence.PersistentStore;
import galvito.android.domain.flags.FeatureFlags;
import galvito.android.utils.security.SharedPreferencesHelper;

import javax.inject.Provider;

public final class HandoffReducer_Factory implements Factory<HandoffReducer> {
  private final Provider<SharedPreferencesHelper> sharedPrefProvider;

  private final Provider<PersistentStore> persistentStoreProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  private final Provider<Context> contextProvider;

  public HandoffReducer_Factory(Provider<SharedPreferencesHelper> sharedPrefProvider,
      Provider<PersistentStore> persistentStoreProvider, Provider<FeatureFlags> featureFlagsProvider,
      Provider<Context> contextProvider) {
    this.sharedPrefProvider = sharedPrefProvider;
    this.persistentStoreProvider = persistentStoreProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public HandoffReducer get() {
    // Dependencies are fetched in constructor order on every call, and the factory keeps no
    // reference to the reducer it returns. If any provider throws, construction stops there.
    return newInstance(sharedPrefProvider.get(), persistentStoreProvider.get(), featureFlagsProvider.get(), contextProvider.get());
  }

  public static HandoffReducer_Factory create(Provider<SharedPreferencesHelper> sharedPrefProvider,
      Provider<PersistentStore> persistentStoreProvider, Provider<FeatureFlags> featureFlagsProvider,
      Provider<Context> contextProvider) {
    return new HandoffReducer_Factory(sharedPrefProvider, persistentStoreProvider, featureFlagsProvider, contextProvider);
  }

  public static HandoffReducer newInstance(SharedPreferencesHelper sharedPref,
      PersistentStore persistentStore, FeatureFlags featureFlags, Context context) {
    return new HandoffReducer(sharedPref, persistentStore, featureFlags, context);
  }
}
