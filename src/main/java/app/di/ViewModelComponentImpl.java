package app.di;

import app.collect.ImmutableMap;
import app.collect.Lists;

import app.inject.MapProvider;

import app.source.MapBuilder;

import java.util.Map;

/**
 * Holds the twelve view model providers filled in by ViewModelComponentBuilderImpl.build. They are
 * null until that runs.
 */
public final class ViewModelComponentImpl extends ViewModelComponentInterface {
    public SingletonProvider firstViewModelProvider;
    public SingletonProvider secondViewModelProvider;
    public SingletonProvider thirdViewModelProvider;
    public SingletonProvider fourthViewModelProvider;
    public SingletonProvider fifthViewModelProvider;
    public SingletonProvider sixthViewModelProvider;
    public SingletonProvider seventhViewModelProvider;
    public SingletonProvider eighthViewModelProvider;
    public SingletonProvider ninthViewModelProvider;
    public SingletonProvider tenthViewModelProvider;
    public SingletonProvider eleventhViewModelProvider;
    public SingletonProvider twelfthViewModelProvider;

    @Override
    public final Map getHiltViewModelMap() {
        // 12 must equal the number of entries put below.
        Lists.checkNonnegative(12, "expectedSize");
        MapBuilder builder = new MapBuilder(12);
        // The key order mirrors provider indexes 0 to 11. Each key must also appear in
        // ActivityComponentImpl.getViewModelKeys.
        builder.put("R3.n", this.firstViewModelProvider);
        builder.put("T3.x", this.secondViewModelProvider);
        builder.put("W3.r", this.thirdViewModelProvider);
        builder.put("S3.A", this.fourthViewModelProvider);
        builder.put("X3.k", this.fifthViewModelProvider);
        builder.put("Y3.f", this.sixthViewModelProvider);
        builder.put("g4.c", this.seventhViewModelProvider);
        builder.put("b4.h", this.eighthViewModelProvider);
        builder.put("c4.g", this.ninthViewModelProvider);
        builder.put("d4.h", this.tenthViewModelProvider);
        builder.put("h4.x", this.eleventhViewModelProvider);
        builder.put("l4.j", this.twelfthViewModelProvider);
        ImmutableMap providers = builder.build();
        return new MapProvider(providers, 0);
    }

    @Override
    public final Map getHiltViewModelAssistedMap() {
        // Empty: no view model uses assisted injection.
        return ImmutableMap.EMPTY;
    }
}
