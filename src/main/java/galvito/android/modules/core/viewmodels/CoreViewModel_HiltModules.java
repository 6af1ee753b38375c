/*
 * Registers CoreViewModel with Hilt's view model lookup. BindsModule puts the view model into a
 * map of ViewModel keyed by its fully qualified class name, and KeyModule adds that same name to a
 * set of strings.
 */
package galvito.android.modules.core.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CoreViewModel_HiltModules {
  private CoreViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This map key has to match the string KeyModule returns; otherwise the two registrations
     * would not line up.
     */
    @Binds
    @IntoMap
    @StringKey("galvito.android.modules.core.viewmodels.CoreViewModel")
    public abstract ViewModel binds(CoreViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "galvito.android.modules.core.viewmodels.CoreViewModel";
    }
  }
}
