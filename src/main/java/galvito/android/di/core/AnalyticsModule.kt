/*
 * Hilt module in the singleton component that supplies one app-wide SharedPreferencesHelper and
 * one NewrelicAnalyticsService.
 */
package galvito.android.di.core

import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import android.app.Application
import android.content.Context
import com.galvito.analytics.newrelic.NewrelicAnalyticsService
import com.galvito.store.preference.SharedPreferencesHelper
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class AnalyticsModule {
    @Provides
    @Singleton
    fun provideSharedPreferencesHelper(context: Context): SharedPreferencesHelper {
        // Built from the Context that AppModule binds to the Application instance.
        return SharedPreferencesHelper(context)
    }

    @Singleton
    @Provides
    fun provideNewrelicService(application: Application): NewrelicAnalyticsService {
        return NewrelicAnalyticsService(application)
    }
}
