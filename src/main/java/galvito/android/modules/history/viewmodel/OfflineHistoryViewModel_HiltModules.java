/*
 * Declares two Dagger modules for OfflineHistoryViewModel: BindsModule binds the view model into a
 * map of ViewModel bindings keyed by its class, and KeyModule contributes a boolean entry under
 * the same class key.
 */
package galvito.android.modules.history.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class OfflineHistoryViewModel_HiltModules {
  private OfflineHistoryViewModel_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(OfflineHistoryViewModel.class)
    public abstract ViewModel binds(OfflineHistoryViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(OfflineHistoryViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
