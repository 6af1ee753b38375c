/*
 * Dagger factory that supplies AppDatabase. It holds the module and a context provider, and each
 * get() asks the provider for a Context and passes it to the module's provideAppDatabase method.
 * Nothing is cached here, so the number of databases built depends on how the component scopes
 * this binding.
 */
package com.galvito.database.di;

import android.content.Context;

import com.galvito.database.database.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DatabaseModule_ProvideAppDatabase$database_releaseFactory implements Factory<AppDatabase> {
  private final DatabaseModule module;

  private final Provider<Context> contextProvider;

  public DatabaseModule_ProvideAppDatabase$database_releaseFactory(DatabaseModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppDatabase get() {
    return provideAppDatabase$database_release(module, contextProvider.get());
  }

  // Only stores its arguments. The database is not built until get() runs.
  public static DatabaseModule_ProvideAppDatabase$database_releaseFactory create(
      DatabaseModule module, Provider<Context> contextProvider) {
    return new DatabaseModule_ProvideAppDatabase$database_releaseFactory(module, contextProvider);
  }

  public static AppDatabase provideAppDatabase$database_release(DatabaseModule instance,
      Context context) {
    // If the module's method returns null, checkNotNullFromProvides throws a NullPointerException
    // instead of handing null to the code that injects it.
    return Preconditions.checkNotNullFromProvides(instance.provideAppDatabase$database_release(context));
  }
}
