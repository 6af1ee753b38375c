/*
 * Registers CollectMainViewModel with Dagger multibindings. BindsModule puts the view model into a
 * map of ViewModel keyed by its fully qualified class name, and KeyModule adds the same name
 * string to a set of strings.
 */
package galvito.android.modules.main.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CollectMainViewModel_HiltModules {
  /**
   * The private constructor keeps this grouping class from being instantiated.
   */
  private CollectMainViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("galvito.android.modules.main.viewmodels.CollectMainViewModel")
    public abstract ViewModel binds(CollectMainViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "galvito.android.modules.main.viewmodels.CollectMainViewModel";
    }
  }
}
