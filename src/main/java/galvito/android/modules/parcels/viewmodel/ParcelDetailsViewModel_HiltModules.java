/*
 * Registers ParcelDetailsViewModel through two Dagger modules that share one class key.
 * BindsModule contributes the view model to a map of ViewModel bindings, and KeyModule contributes
 * true under the same key to a boolean map that marks the class as present.
 */
package galvito.android.modules.parcels.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ParcelDetailsViewModel_HiltModules {
  private ParcelDetailsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ParcelDetailsViewModel.class)
    public abstract ViewModel binds(ParcelDetailsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ParcelDetailsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
