/*
 * Registers ManageRecipientViewModel in Dagger multibound maps keyed lazily by its class.
 * BindsModule puts the injected instance into a map of ViewModel values, and KeyModule puts true
 * into a map of boolean values. Both modules use the same LazyClassKey, so the two entries refer
 * to the same class.
 */
package galvito.android.modules.manageRecipients.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ManageRecipientViewModel_HiltModules {
  private ManageRecipientViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ManageRecipientViewModel.class)
    public abstract ViewModel binds(ManageRecipientViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ManageRecipientViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
