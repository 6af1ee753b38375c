/*
 * Dagger Factory that builds a ManageRecipientReducer from a single FeatureFlags provider. get
 * reads the provider each time and passes the result to newInstance. create and the constructor
 * only keep the provider.
 */
package galvito.android.modules.manageRecipients.mvi.manageRecipient;

import com.galvito.feature_flags.flags.FeatureFlags;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ManageRecipientReducer_Factory implements Factory<ManageRecipientReducer> {
  private final Provider<FeatureFlags> featureFlagsProvider;

  public ManageRecipientReducer_Factory(Provider<FeatureFlags> featureFlagsProvider) {
    this.featureFlagsProvider = featureFlagsProvider;
  }

  @Override
  public ManageRecipientReducer get() {
    // A new reducer is created per call. Whether the FeatureFlags instance is shared depends on
    // the provider's scope.
    return newInstance(featureFlagsProvider.get());
  }

  public static ManageRecipientReducer_Factory create(
      Provider<FeatureFlags> featureFlagsProvider) {
    return new ManageRecipientReducer_Factory(featureFlagsProvider);
  }

  public static ManageRecipientReducer newInstance(FeatureFlags featureFlags) {
    return new ManageRecipientReducer(featureFlags);
  }
}
