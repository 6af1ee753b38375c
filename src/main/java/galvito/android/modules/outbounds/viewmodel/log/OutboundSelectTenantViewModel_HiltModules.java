/*
 * Registers OutboundSelectTenantViewModel in two Dagger map multibindings keyed by its class
 * through LazyClassKey. BindsModule adds the instance to a map of ViewModel values. KeyModule adds
 * the constant true under the same key, so the view model has a matching entry in both maps.
 */
package galvito.android.modules.outbounds.viewmodel.log;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class OutboundSelectTenantViewModel_HiltModules {
  private OutboundSelectTenantViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Dagger fills in this abstract method from the existing OutboundSelectTenantViewModel binding
     * and offers it as a ViewModel map value.
     */
    @Binds
    @IntoMap
    @LazyClassKey(OutboundSelectTenantViewModel.class)
    public abstract ViewModel binds(OutboundSelectTenantViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @LazyClassKey(OutboundSelectTenantViewModel.class)
    @IntoMap
    public static boolean provide() {
      return true;
    }
  }
}
