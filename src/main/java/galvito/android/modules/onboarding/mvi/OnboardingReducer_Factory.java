/*
 * Builds an OnboardingReducer for Dagger from a PersistentStore held behind a Provider. The store
 * is resolved only inside get(), which passes it to newInstance, so every get() call constructs a
 * new reducer.
 */
package galvito.android.modules.onboarding.mvi;

import com.galvito.security.store.PersistentStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnboardingReducer_Factory implements Factory<OnboardingReducer> {
  private final Provider<PersistentStore> persistentStoreProvider;

  public OnboardingReducer_Factory(Provider<PersistentStore> persistentStoreProvider) {
    this.persistentStoreProvider = persistentStoreProvider;
  }

  @Override
  public OnboardingReducer get() {
    return newInstance(persistentStoreProvider.get());
  }

  public static OnboardingReducer_Factory create(Provider<PersistentStore> persistentStoreProvider) {
    return new OnboardingReducer_Factory(persistentStoreProvider);
  }

  /**
   * newInstance is static, so code that already holds a PersistentStore can build the reducer
   * without a Provider.
   */
  public static OnboardingReducer newInstance(PersistentStore persistentStore) {
    return new OnboardingReducer(persistentStore);
  }
}
