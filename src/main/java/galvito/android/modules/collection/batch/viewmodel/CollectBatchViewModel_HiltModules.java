/*
 * Registers CollectBatchViewModel in Hilt's view model maps. BindsModule maps the class key to the
 * view model binding, and KeyModule maps the same key to true. Private constructors stop either
 * module from being instantiated.
 */
package galvito.android.modules.collection.batch.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CollectBatchViewModel_HiltModules {
  private CollectBatchViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(CollectBatchViewModel.class)
    public abstract ViewModel binds(CollectBatchViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CollectBatchViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
