/*
 * Registers HandleViewModel in two class-keyed map bindings. BindsModule puts the view model
 * itself, typed as ViewModel, under its class key, and KeyModule puts the constant true under the
 * same key.
 */
package galvito.android.modules.handle.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class HandleViewModel_HiltModules {
  /**
   * The private constructor means the outer class is never instantiated; it only holds the two
   * modules.
   */
  private HandleViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(HandleViewModel.class)
    public abstract ViewModel binds(HandleViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(HandleViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
