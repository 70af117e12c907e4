/*
 * Hilt module in the singleton component that supplies the application Context, one Room database
 * and one PreferenceManager, with the last two built on the application context.
 */
package com.example.charginganimation.data.di

import app.prefs.PreferenceManager
import android.app.Application
import android.content.Context
import androidx.room.Room
import app.cache.CacheMigration
import com.example.charginganimation.room.MyDataBase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    @Provides
    fun provideContext(application: Application): Context {
        return application.applicationContext
    }
    @Singleton
    @Provides
    fun provideDatabase(@ApplicationContext context: Context): MyDataBase {
        // The Room database is stored under this fixed file name, and two CacheMigration instances
        // are registered. Any upgrade with no registered path drops and recreates the database
        // instead of failing, and queries are allowed on the main thread.
        return Room.databaseBuilder(
            context,
            MyDataBase::class.java,
            "AnimationsDownloaded"
        )
            .fallbackToDestructiveMigration()
            .addMigrations(CacheMigration(24, 25, 0))// Add specific migrations
            .addMigrations(CacheMigration(25, 26, 1))            .allowMainThreadQueries()
            .build()
    }

    @Singleton
    @Provides
    fun providesPreferenceManager(@ApplicationContext context: Context): PreferenceManager {
        return PreferenceManager(context)
    }
}
