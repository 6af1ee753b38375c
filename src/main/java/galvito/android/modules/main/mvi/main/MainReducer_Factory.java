/*
 * Builds MainReducer objects for Dagger: the constructor stores one Provider per dependency, and
 * each get() call pulls a Context and a FeatureFlags from them and passes both to newInstance,
 * which runs the MainReducer constructor.
 */
package galvito.android.modules.main.mvi.main;

import android.content.Context;

import com.galvito.feature_flags.flags.FeatureFlags;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainReducer_Factory implements Factory<MainReducer> {
  private final Provider<Context> contextProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  public MainReducer_Factory(Provider<Context> contextProvider,
      Provider<FeatureFlags> featureFlagsProvider) {
    this.contextProvider = contextProvider;
    this.featureFlagsProvider = featureFlagsProvider;
  }

  @Override
  public MainReducer get() {
    // Providers are read in constructor-argument order, context first, so a provider that throws
    // stops construction before the next one is asked.
    return newInstance(contextProvider.get(), featureFlagsProvider.get());
  }

  public static MainReducer_Factory create(Provider<Context> contextProvider,
      Provider<FeatureFlags> featureFlagsProvider) {
    return new MainReducer_Factory(contextProvider, featureFlagsProvider);
  }

  public static MainReducer newInstance(Context context, FeatureFlags featureFlags) {
    return new MainReducer(context, featureFlags);
  }
}
