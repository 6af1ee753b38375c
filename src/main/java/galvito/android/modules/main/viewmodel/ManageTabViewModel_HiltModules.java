/*
 * Registers ManageTabViewModel with Hilt: BindsModule puts the injected instance into a ViewModel
 * map under its class key, and KeyModule maps that same key to true, marking it as a known
 * ViewModel class.
 */
package galvito.android.modules.main.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ManageTabViewModel_HiltModules {
  private ManageTabViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ManageTabViewModel.class)
    public abstract ViewModel binds(ManageTabViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ManageTabViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
