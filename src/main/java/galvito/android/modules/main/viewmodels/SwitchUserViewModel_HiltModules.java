/*
 * Registers SwitchUserViewModel with Hilt through two Dagger modules. BindsModule adds the view
 * model to a ViewModel map keyed by its fully qualified class name, and KeyModule adds that same
 * name to a set of strings.
 */
package galvito.android.modules.main.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SwitchUserViewModel_HiltModules {
  private SwitchUserViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("galvito.android.modules.main.viewmodels.SwitchUserViewModel")
    public abstract ViewModel binds(SwitchUserViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Kept identical to the StringKey on binds so both multibindings name the same view model.
      return "galvito.android.modules.main.viewmodels.SwitchUserViewModel";
    }
  }
}
