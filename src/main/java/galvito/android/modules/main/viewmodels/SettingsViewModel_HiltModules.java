/*
 * Registers SettingsViewModel with Dagger multibindings. BindsModule adds the view model to a
 * ViewModel map keyed by its fully qualified class name, and KeyModule contributes the same name
 * to a set of strings.
 */
package galvito.android.modules.main.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SettingsViewModel_HiltModules {
  private SettingsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Dagger supplies this abstract binding, so the method needs no body.
     */
    @Binds
    @IntoMap
    @StringKey("galvito.android.modules.main.viewmodels.SettingsViewModel")
    public abstract ViewModel binds(SettingsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "galvito.android.modules.main.viewmodels.SettingsViewModel";
    }
  }
}
