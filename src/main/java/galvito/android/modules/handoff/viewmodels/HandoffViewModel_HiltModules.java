/*
 * Registers HandoffViewModel with Hilt's view model lookup. BindsModule maps the view model under
 * its fully qualified class name, and KeyModule contributes that same name to a set of strings.
 */
package galvito.android.modules.handoff.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HandoffViewModel_HiltModules {
  private HandoffViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key must equal the string returned by KeyModule.provide, because both registrations
     * identify the view model by that name.
     */
    @Binds
    @IntoMap
    @StringKey("galvito.android.modules.handoff.viewmodels.HandoffViewModel")
    public abstract ViewModel binds(HandoffViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "galvito.android.modules.handoff.viewmodels.HandoffViewModel";
    }
  }
}
