/*
 * Holds two Dagger modules that register AuditViewModel in class-keyed maps. BindsModule adds the
 * view model to a map of ViewModel values, and KeyModule adds true to a map of booleans under the
 * same AuditViewModel key.
 */
package galvito.android.modules.audit.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AuditViewModel_HiltModules {
  private AuditViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AuditViewModel.class)
    public abstract ViewModel binds(AuditViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AuditViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
