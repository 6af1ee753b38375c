/*
 * Dagger Factory for ManageRecipientsReducer, with the same shape as the single-recipient reducer
 * factory. A stored FeatureFlags provider is read on each get call and handed to newInstance.
 */
package galvito.android.modules.manageRecipients.mvi.manageRecipients;

import com.galvito.feature_flags.flags.FeatureFlags;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ManageRecipientsReducer_Factory implements Factory<ManageRecipientsReducer> {
  private final Provider<FeatureFlags> featureFlagsProvider;

  public ManageRecipientsReducer_Factory(Provider<FeatureFlags> featureFlagsProvider) {
    this.featureFlagsProvider = featureFlagsProvider;
  }

  @Override
  public ManageRecipientsReducer get() {
    // Each call reads the provider again and returns a separate reducer instance.
    return newInstance(featureFlagsProvider.get());
  }

  public static ManageRecipientsReducer_Factory create(
      Provider<FeatureFlags> featureFlagsProvider) {
    return new ManageRecipientsReducer_Factory(featureFlagsProvider);
  }

  public static ManageRecipientsReducer newInstance(FeatureFlags featureFlags) {
    return new ManageRecipientsReducer(featureFlags);
  }
}
