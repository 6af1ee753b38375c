/*
 * Registers ManageRecipientsViewModel in Dagger multibound maps keyed lazily by its class.
 * BindsModule adds the injected instance to a map of ViewModel values, and KeyModule adds true to
 * a map of boolean values. The same LazyClassKey in both modules ties the two entries together.
 */
package galvito.android.modules.manageRecipients.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ManageRecipientsViewModel_HiltModules {
  private ManageRecipientsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ManageRecipientsViewModel.class)
    public abstract ViewModel binds(ManageRecipientsViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ManageRecipientsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
