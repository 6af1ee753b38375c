/*
 * Supplies the CollectMainViewModel key string as a Dagger Factory. create always returns one
 * shared instance, and both get and the static provide delegate to KeyModule.provide.
 */
package galvito.android.modules.main.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CollectMainViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CollectMainViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null instead of passing null
    // into the set.
    return Preconditions.checkNotNullFromProvides(CollectMainViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM loads this holder only when create first reads INSTANCE, so the single instance is
   * built lazily under class-initialisation locking.
   */
  private static final class InstanceHolder {
    private static final CollectMainViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CollectMainViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
