/*
 * Exposes KeyModule.provide to Dagger as a Factory of String, yielding the CollectViewModel key
 * from both get and provide. create always returns one lazily built shared instance.
 */
package galvito.android.modules.collection.tenantCollection.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CollectViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CollectViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // The null check throws if the provides method returns null. The constant string returned here
    // never is.
    return Preconditions.checkNotNullFromProvides(CollectViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final CollectViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CollectViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
