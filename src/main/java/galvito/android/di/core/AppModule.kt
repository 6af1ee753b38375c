/*
 * Root Hilt module for the singleton component. It pulls in the network, data, repository, image
 * and database modules. It also binds the app-wide Context, a coroutine scope, a named version
 * string and the current locale.
 */
package galvito.android.di.core

import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import android.app.Application
import android.content.Context
import androidx.core.os.ConfigurationCompat
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.coroutineScope
import com.galvito.data.di.DataModule
import com.galvito.database.di.DatabaseModule
import com.galvito.imaging.di.ImageModule
import dagger.Module
import dagger.Provides
import java.util.Locale
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope

@Module(
    includes = [
    NetworkModule::class,
    DataModule::class,
    RepositoryModule::class,
    ImageModule::class,
    DatabaseModule::class,
])
@InstallIn(SingletonComponent::class)
class AppModule {

    @Provides
    @Singleton
    internal fun provideContext(application: Application): Context {
        return application
    }

    @Singleton
    @Provides
    internal fun provideScope(): CoroutineScope {
        // The scope follows the process lifecycle, so coroutines launched in it outlive individual
        // screens and end only with the process lifecycle.
        return ProcessLifecycleOwner.get().lifecycle.coroutineScope
    }

    @Provides
    @Named("AppVersion")
    @Singleton
    internal fun provideAppVersion(): String {
        // Injected only where a String is requested with the AppVersion qualifier, and fixed at
        // compile time.
        return "4.5.59"
    }

    @Provides
    internal fun provideLocale(context: Context): Locale? {
        // Not scoped, so the locale list is read from the current configuration on every injection
        // rather than cached.
        val localeList = ConfigurationCompat.getLocales(context.resources.configuration)
        // An empty locale list yields null, so every consumer of this binding must handle a
        // missing locale.
        return if(!localeList.isEmpty) localeList[0] else null
    }
}
