/*
 * Wraps KeyModule's view-model key string as a Dagger Factory. Every call to create() returns one
 * shared, stateless instance that the InstanceHolder idiom builds on first use. provide() fails
 * fast through checkNotNullFromProvides if the module returns null.
 */
package galvito.android.modules.main.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SwitchUserViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SwitchUserViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SwitchUserViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SwitchUserViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SwitchUserViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
