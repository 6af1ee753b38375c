/*
 * Exposes the FeatureConfigurationViewModel key string as a Dagger Factory. A single shared
 * instance is returned by create, and get and the static provide both call KeyModule.provide.
 */
package galvito.android.modules.main.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FeatureConfigurationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static FeatureConfigurationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // If the module method returns null, this throws at once rather than letting null enter the
    // multibound set.
    return Preconditions.checkNotNullFromProvides(FeatureConfigurationViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Lazy holder: INSTANCE is built the first time create touches this class, and JVM class
   * initialisation keeps that creation thread-safe.
   */
  private static final class InstanceHolder {
    private static final FeatureConfigurationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FeatureConfigurationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
