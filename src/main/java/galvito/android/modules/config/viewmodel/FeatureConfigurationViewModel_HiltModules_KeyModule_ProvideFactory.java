/*
 * Exposes KeyModule's provide() as a Factory<Boolean> that always returns true. create() returns
 * one shared instance, kept in a nested holder class that the JVM initializes the first time it is
 * accessed.
 */
package galvito.android.modules.config.viewmodel;

import dagger.internal.Factory;

public final class FeatureConfigurationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FeatureConfigurationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FeatureConfigurationViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final FeatureConfigurationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FeatureConfigurationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
