/*
 * Registers OutboundLogViewModel in two Dagger map multibindings under the same LazyClassKey.
 * BindsModule maps the class to the injected instance, typed as ViewModel. KeyModule maps that
 * class to the constant true, so lookups by class find an entry in both maps.
 */
package galvito.android.modules.outbounds.viewmodel.log;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class OutboundLogViewModel_HiltModules {
  private OutboundLogViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * No body is needed because Dagger reuses the existing OutboundLogViewModel binding and only
     * widens its type to ViewModel for the map.
     */
    @Binds
    @IntoMap
    @LazyClassKey(OutboundLogViewModel.class)
    public abstract ViewModel binds(OutboundLogViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @LazyClassKey(OutboundLogViewModel.class)
    @IntoMap
    public static boolean provide() {
      return true;
    }
  }
}
