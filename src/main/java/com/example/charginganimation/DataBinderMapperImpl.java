/*
 * Maps layout ids to generated binding classes for the data-binding runtime. The single-view
 * lookup yields an ActivityStartBindingImpl for activity_start, and the view-array, tag and BR-id
 * lookups yield null or 0. The androidx base-adapters mapper is reported as a dependency so the
 * runtime can also consult its mappings.
 */
package com.example.charginganimation;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.example.charginganimation.databinding.ActivityStartBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    static {
        new SparseIntArray(0);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Initial capacity 1 matches the single dependency added below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /** activity_start is the app's one data-binding layout. */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Any other layout id gets null rather than an exception.
        return layoutId == R.layout.activity_start ? new ActivityStartBindingImpl(component, view) : null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Null for every layout id, so this mapper builds no binding from an array of root views.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Returns 0 for every tag, including null.
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }

}
