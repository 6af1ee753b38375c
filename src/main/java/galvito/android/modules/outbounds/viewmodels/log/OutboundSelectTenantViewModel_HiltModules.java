/*
 * Registers OutboundSelectTenantViewModel with Hilt through two Dagger modules. BindsModule places
 * it in a String-keyed map of ViewModel bindings, and KeyModule adds the same class-name string to
 * a set.
 */
package galvito.android.modules.outbounds.viewmodels.log;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class OutboundSelectTenantViewModel_HiltModules {
  private OutboundSelectTenantViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key and the string in KeyModule.provide are separate literals, so a rename has to
     * change both to keep them pointing at the same class.
     */
    @Binds
    @IntoMap
    @StringKey("galvito.android.modules.outbounds.viewmodels.log.OutboundSelectTenantViewModel"
)
    public abstract ViewModel binds(OutboundSelectTenantViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "galvito.android.modules.outbounds.viewmodels.log.OutboundSelectTenantViewModel";
    }
  }
}
