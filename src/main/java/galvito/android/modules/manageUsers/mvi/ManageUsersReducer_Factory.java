/*
 * Builds ManageUsersReducer objects for Dagger. get() reads a Context from the stored provider and
 * passes it to newInstance, which is the only place the reducer constructor is called.
 */
package galvito.android.modules.manageUsers.mvi;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ManageUsersReducer_Factory implements Factory<ManageUsersReducer> {
  private final Provider<Context> contextProvider;

  public ManageUsersReducer_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ManageUsersReducer get() {
    // The provider is read on each call rather than in the constructor, so the Context is resolved
    // only when a reducer is requested.
    return newInstance(contextProvider.get());
  }

  public static ManageUsersReducer_Factory create(Provider<Context> contextProvider) {
    return new ManageUsersReducer_Factory(contextProvider);
  }

  public static ManageUsersReducer newInstance(Context context) {
    return new ManageUsersReducer(context);
  }
}
