/*
 * Registers CollectCaptureViewModel with Hilt through two Dagger modules. BindsModule puts the
 * view model into a map of ViewModel bindings keyed by its fully qualified class name. KeyModule
 * adds that same name to a set of strings.
 */
package galvito.android.modules.collection.tenantCollection.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CollectCaptureViewModel_HiltModules {
  private CollectCaptureViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("galvito.android.modules.collection.tenantCollection.viewmodels.CollectCaptureViewModel")
    public abstract ViewModel binds(CollectCaptureViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This must equal the @StringKey on binds exactly, or the key set and the binding map
      // disagree.
      return "galvito.android.modules.collection.tenantCollection.viewmodels.CollectCaptureViewModel";
    }
  }
}
