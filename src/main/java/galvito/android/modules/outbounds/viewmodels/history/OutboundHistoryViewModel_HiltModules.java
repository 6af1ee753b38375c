/*
 * Registers OutboundHistoryViewModel with Hilt through two Dagger modules. BindsModule puts the
 * view model into a String-keyed map of ViewModel bindings, and KeyModule adds the same class-name
 * string to a set of keys.
 */
package galvito.android.modules.outbounds.viewmodels.history;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class OutboundHistoryViewModel_HiltModules {
  private OutboundHistoryViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key is the same literal that KeyModule.provide returns, so changing one without the
     * other leaves the map and the key set naming different classes.
     */
    @Binds
    @IntoMap
    @StringKey("galvito.android.modules.outbounds.viewmodels.history.OutboundHistoryViewModel"
)
    public abstract ViewModel binds(OutboundHistoryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "galvito.android.modules.outbounds.viewmodels.history.OutboundHistoryViewModel";
    }
  }
}
