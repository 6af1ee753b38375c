/*
 * Registers OutboundCourierViewModel through two Dagger modules. One binds the view model into a
 * map keyed by its fully qualified class name, and the other adds that same name to a set of keys.
 */
package galvito.android.modules.outbounds.viewmodels.courier;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class OutboundCourierViewModel_HiltModules {
  private OutboundCourierViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * This map key must match the string returned by KeyModule.provide, because both name the same
     * view model.
     */
    @Binds
    @IntoMap
    @StringKey("galvito.android.modules.outbounds.viewmodels.courier.OutboundCourierViewModel")
    public abstract ViewModel binds(OutboundCourierViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "galvito.android.modules.outbounds.viewmodels.courier.OutboundCourierViewModel";
    }
  }
}
