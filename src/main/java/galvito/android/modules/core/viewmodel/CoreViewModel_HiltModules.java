/*
 * Registers CoreViewModel through two Dagger modules that share the class as a lazy map key.
 * BindsModule binds the view model into a map of ViewModels. KeyModule adds a true entry that
 * marks the key as present. Private constructors block instantiation.
 */
package galvito.android.modules.core.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CoreViewModel_HiltModules {
  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(CoreViewModel.class)
    public abstract ViewModel binds(CoreViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CoreViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  private CoreViewModel_HiltModules() {
  }
}
