/*
 * Adds an empty BillingEntity table when the schema moves from version 18 to 19, without changing
 * existing tables or copying any data. The single CREATE statement runs through
 * SQLiteInstrumentation.execSQL when the database object is an android SQLiteDatabase, and through
 * the object's own execSQL otherwise.
 */
package com.galvito.database.database;

import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

final class AppDatabase_AutoMigration_18_19_Impl extends Migration {
  public AppDatabase_AutoMigration_18_19_Impl() {
    super(18, 19);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    // With IF NOT EXISTS this is a no-op when a BillingEntity table is already present, and that
    // table keeps whatever columns it had. The integer id is the primary key and most columns are
    // NOT NULL, so any row written later must supply them.
    if ((Object) db instanceof SQLiteDatabase) {
      SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `BillingEntity` (`id` INTEGER NOT NULL, `contractStartDate` INTEGER NOT NULL, `currentBillingPeriodStart` TEXT NOT NULL, `nextBillingPeriod` TEXT NOT NULL, `currency` INTEGER, `currentPlan` INTEGER NOT NULL, `paymentStatus` INTEGER NOT NULL, `daysLeftInTrial` INTEGER, `daysLeftInGracePeriod` INTEGER, `limitInboundParcelsScanning` INTEGER NOT NULL, `limitOutboundParcelsScanning` INTEGER NOT NULL, `scannedInboundParcelsInBillingPeriod` INTEGER NOT NULL, `scannedOutboundParcelsInBillingPeriod` INTEGER NOT NULL, `manualOverride` INTEGER NOT NULL, `hasBeenPaidClient` INTEGER NOT NULL, PRIMARY KEY(`id`))");
    } else {
      db.execSQL("CREATE TABLE IF NOT EXISTS `BillingEntity` (`id` INTEGER NOT NULL, `contractStartDate` INTEGER NOT NULL, `currentBillingPeriodStart` TEXT NOT NULL, `nextBillingPeriod` TEXT NOT NULL, `currency` INTEGER, `currentPlan` INTEGER NOT NULL, `paymentStatus` INTEGER NOT NULL, `daysLeftInTrial` INTEGER, `daysLeftInGracePeriod` INTEGER, `limitInboundParcelsScanning` INTEGER NOT NULL, `limitOutboundParcelsScanning` INTEGER NOT NULL, `scannedInboundParcelsInBillingPeriod` INTEGER NOT NULL, `scannedOutboundParcelsInBillingPeriod` INTEGER NOT NULL, `manualOverride` INTEGER NOT NULL, `hasBeenPaidClient` INTEGER NOT NULL, PRIMARY KEY(`id`))");
    }
  }
}
