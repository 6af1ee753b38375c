/*
 * Wraps KeyModule.provide() as a Factory<String> so the graph can fetch MigrationViewModel's key,
 * with one factory instance shared through a lazy holder class.
 */
package galvito.android.modules.migration.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MigrationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MigrationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // If the @Provides method ever returned null, checkNotNullFromProvides would throw here,
    // because the binding is not declared nullable.
    return Preconditions.checkNotNullFromProvides(MigrationViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final MigrationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MigrationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
