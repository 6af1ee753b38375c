/*
 * Exposes KeyModule.provide as a Dagger Factory of Boolean, and get boxes the true value that
 * provide returns. The factory keeps no state, so create always returns one shared instance. The
 * JVM builds that instance when the nested InstanceHolder class is first used.
 */
package galvito.android.modules.manageRecipients.viewmodel;

import dagger.internal.Factory;

public final class ManageRecipientViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ManageRecipientViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ManageRecipientViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final ManageRecipientViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ManageRecipientViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
