/*
 * Builds BillingService instances for Dagger by taking a GalvitoBillingApiService and an
 * AppDatabase from two providers and passing them to the BillingService constructor.
 */
package com.galvito.billing.service;

import com.galvito.billing.api.service.GalvitoBillingApiService;
import com.galvito.database.database.AppDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BillingService_Factory implements Factory<BillingService> {
  private final Provider<GalvitoBillingApiService> billingClientProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  public BillingService_Factory(Provider<GalvitoBillingApiService> billingClientProvider,
      Provider<AppDatabase> appDatabaseProvider) {
    this.billingClientProvider = billingClientProvider;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public BillingService get() {
    // Each call reads both providers again and constructs a new BillingService, so the factory
    // itself keeps no instance between calls.
    return newInstance(billingClientProvider.get(), appDatabaseProvider.get());
  }

  public static BillingService_Factory create(
      Provider<GalvitoBillingApiService> billingClientProvider,
      Provider<AppDatabase> appDatabaseProvider) {
    return new BillingService_Factory(billingClientProvider, appDatabaseProvider);
  }

  // Constructs from dependencies the caller already has, so no providers are needed; get() also
  // goes through here.
  public static BillingService newInstance(GalvitoBillingApiService billingClient,
      AppDatabase appDatabase) {
    return new BillingService(billingClient, appDatabase);
  }
}
