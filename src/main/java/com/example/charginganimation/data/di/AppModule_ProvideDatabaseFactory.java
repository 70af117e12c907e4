package com.example.charginganimation.data.di;

import Z7.c_2;

import android.content.Context;

import com.example.charginganimation.room.MyDataBase;

import h8.a_2;

import dagger.internal.Preconditions;

import o0.b_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppModule_ProvideDatabaseFactory implements c_2 {
  // This is read on every get(), so each call asks for the context again.
  private final c_2 contextProvider;

  public AppModule_ProvideDatabaseFactory(c_2 contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MyDataBase get() {
    return provideDatabase((Context) contextProvider.get());
  }

  public static AppModule_ProvideDatabaseFactory create(
      a_2 contextProvider) {
    return new AppModule_ProvideDatabaseFactory(b_2.I(contextProvider));
  }

  public static AppModule_ProvideDatabaseFactory create(c_2 contextProvider) {
    return new AppModule_ProvideDatabaseFactory(contextProvider);
  }

  // Static so code that already has a Context can get the database without building a factory. The
  // work is done by AppModule.INSTANCE.
  public static MyDataBase provideDatabase(Context context) {
    MyDataBase myDataBase =AppModule.INSTANCE.provideDatabase(context);
    Preconditions.checkNotNullFromProvides(myDataBase);
    return myDataBase;
  }
}
