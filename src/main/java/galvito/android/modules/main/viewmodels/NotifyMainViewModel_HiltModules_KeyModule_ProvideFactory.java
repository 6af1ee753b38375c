/*
 * Provides the NotifyMainViewModel key string as a Dagger Factory. create always yields one shared
 * instance, while get and provide both defer to KeyModule.provide.
 */
package galvito.android.modules.main.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NotifyMainViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static NotifyMainViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Fails fast with an exception if the module method ever returns null.
    return Preconditions.checkNotNullFromProvides(NotifyMainViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is created lazily, the first time create loads this holder, and the JVM makes that
   * initialisation thread-safe.
   */
  private static final class InstanceHolder {
    private static final NotifyMainViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NotifyMainViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
