/*
 * Registers MainViewModel with Dagger multibindings. BindsModule places the view model in a
 * ViewModel map under its fully qualified class name, and KeyModule adds the identical name to a
 * set of strings.
 */
package galvito.android.modules.main.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MainViewModel_HiltModules {
  private MainViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Dagger implements this abstract binding itself, exposing MainViewModel as a ViewModel map
     * entry.
     */
    @Binds
    @IntoMap
    @StringKey("galvito.android.modules.main.viewmodels.MainViewModel")
    public abstract ViewModel binds(MainViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "galvito.android.modules.main.viewmodels.MainViewModel";
    }
  }
}
