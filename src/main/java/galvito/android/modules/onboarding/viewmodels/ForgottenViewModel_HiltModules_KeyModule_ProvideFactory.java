/*
 * Exposes KeyModule.provide() as a Factory<String> so the graph can obtain ForgottenViewModel's
 * key string, sharing one factory through a lazy holder.
 */
package galvito.android.modules.onboarding.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ForgottenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ForgottenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the provider method returns null, because the String
    // binding is not declared nullable.
    return Preconditions.checkNotNullFromProvides(ForgottenViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ForgottenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ForgottenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
