/*
 * Declares the method Hilt calls to inject a FeatureConfigurationFragment's dependencies.
 */
package galvito.android.modules.config.ui;

public interface FeatureConfigurationFragment_GeneratedInjector {
  void injectFeatureConfigurationFragment(FeatureConfigurationFragment featureConfigurationFragment);
}
