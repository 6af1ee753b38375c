/*
 * Registers HistoryViewModel with Dagger's view-model map. BindsModule places the injected
 * instance into a map under its class name as a string key, and KeyModule adds that same name to a
 * string set.
 */
package galvito.android.modules.history.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HistoryViewModel_HiltModules {
  private HistoryViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("galvito.android.modules.history.viewmodels.HistoryViewModel")
    public abstract ViewModel binds(HistoryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Same string as the StringKey on binds, which pairs this set entry with the map binding.
      return "galvito.android.modules.history.viewmodels.HistoryViewModel";
    }
  }
}
