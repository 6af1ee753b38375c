/*
 * Registers CollectRecipientViewModel in two Dagger map multibindings under its class key:
 * BindsModule maps the key to the view model as a ViewModel, and KeyModule maps the same key to
 * true. Private constructors stop anyone instantiating the holder or the modules.
 */
package galvito.android.modules.collection.recipient.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CollectRecipientViewModel_HiltModules {
  private CollectRecipientViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @LazyClassKey(CollectRecipientViewModel.class)
    public abstract ViewModel binds(CollectRecipientViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @LazyClassKey(CollectRecipientViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
