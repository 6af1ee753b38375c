/*
 * Registers CollectViewModel with Hilt through two Dagger modules. BindsModule places the view
 * model in the ViewModel binding map under its fully qualified class name. KeyModule contributes
 * that same name to a set of strings.
 */
package galvito.android.modules.collection.tenantCollection.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CollectViewModel_HiltModules {
  private CollectViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * No body is needed here, because Dagger binds the injected CollectViewModel as the map value
     * for this key.
     */
    @Binds
    @IntoMap
    @StringKey("galvito.android.modules.collection.tenantCollection.viewmodels.CollectViewModel")
    public abstract ViewModel binds(CollectViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This must match the @StringKey on binds character for character, or the key set and the
      // map fall out of step.
      return "galvito.android.modules.collection.tenantCollection.viewmodels.CollectViewModel";
    }
  }
}
