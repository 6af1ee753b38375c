/*
 * Turns KeyModule's CreateUserViewModel key into a Dagger Factory with one lazily created shared
 * instance.
 */
package galvito.android.modules.manageUsers.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CreateUserViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CreateUserViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Fails fast with an exception if the module ever returns null, keeping nulls out of the set.
    return Preconditions.checkNotNullFromProvides(CreateUserViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Initialized once, the first time InstanceHolder is touched.
     */
    private static final CreateUserViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CreateUserViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
