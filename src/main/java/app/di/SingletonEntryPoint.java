/*
 * Empty entry point installed in the singleton component for the application class;
 * SingletonComponentInterface implements it.
 */
package app.di;

import com.example.charginganimation.App;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({SingletonComponent.class})
@OriginatingElement(topLevelClass = App.class)
@GeneratedEntryPoint
public interface SingletonEntryPoint {
}
