/*
 * Registers NotifyMainViewModel with Dagger multibindings. BindsModule adds the view model to a
 * ViewModel map under its fully qualified class name, and KeyModule puts the same name into a set
 * of strings.
 */
package galvito.android.modules.main.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class NotifyMainViewModel_HiltModules {
  private NotifyMainViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("galvito.android.modules.main.viewmodels.NotifyMainViewModel")
    public abstract ViewModel binds(NotifyMainViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "galvito.android.modules.main.viewmodels.NotifyMainViewModel";
    }
  }
}
