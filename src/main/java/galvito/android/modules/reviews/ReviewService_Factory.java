/*
 * Creates ReviewService objects for Dagger, each backed by a SharedPreferencesHelper. The factory
 * keeps only the provider. Every get() call fetches a helper and passes it to newInstance, the
 * single place the ReviewService constructor is called.
 */
package galvito.android.modules.reviews;

import com.galvito.store.preference.SharedPreferencesHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReviewService_Factory implements Factory<ReviewService> {
  private final Provider<SharedPreferencesHelper> sharedPrefProvider;

  public ReviewService_Factory(Provider<SharedPreferencesHelper> sharedPrefProvider) {
    this.sharedPrefProvider = sharedPrefProvider;
  }

  @Override
  public ReviewService get() {
    return newInstance(sharedPrefProvider.get());
  }

  public static ReviewService_Factory create(Provider<SharedPreferencesHelper> sharedPrefProvider) {
    return new ReviewService_Factory(sharedPrefProvider);
  }

  public static ReviewService newInstance(SharedPreferencesHelper sharedPref) {
    return new ReviewService(sharedPref);
  }
}
