/*
 * Registers MigrationViewModel with Hilt's ViewModel lookup. BindsModule puts the instance into a
 * ViewModel map keyed by the class's full name, and KeyModule adds the same name to a set of keys,
 * so both literals must stay identical for a key to find its map entry.
 */
package galvito.android.modules.migration.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MigrationViewModel_HiltModules {
  private MigrationViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("galvito.android.modules.migration.viewmodels.MigrationViewModel")
    public abstract ViewModel binds(MigrationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      return "galvito.android.modules.migration.viewmodels.MigrationViewModel";
    }
  }
}
