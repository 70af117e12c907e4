/*
 * Dagger factory that builds the Room database object: get() asks its provider for a Context and
 * hands it to the module's provideDatabase, which can also be called statically.
 */
package com.example.charginganimation.data.di;

import dagger.internal.Factory;

import android.content.Context;

import com.example.charginganimation.room.MyDataBase;

import dagger.internal.Provider;

import dagger.internal.Preconditions;

import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppModule_ProvideDatabaseFactory implements Factory {
  private final Provider contextProvider;

  public AppModule_ProvideDatabaseFactory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MyDataBase get() {
    // Nothing is cached here, so every get() fetches the context and calls the module again.
    return provideDatabase((Context) contextProvider.get());
  }

  public static AppModule_ProvideDatabaseFactory create(
      javax.inject.Provider contextProvider) {
    return new AppModule_ProvideDatabaseFactory(Providers.asDaggerProvider(contextProvider));
  }

  public static AppModule_ProvideDatabaseFactory create(Provider contextProvider) {
    return new AppModule_ProvideDatabaseFactory(contextProvider);
  }

  public static MyDataBase provideDatabase(Context context) {
    MyDataBase myDataBase =AppModule.INSTANCE.provideDatabase(context);
    // Throws a NullPointerException if the module returned null, so get() never hands out null.
    Preconditions.checkNotNullFromProvides(myDataBase);
    return myDataBase;
  }
}
