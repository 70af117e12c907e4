/*
 * Builds the activity_start binding by finding each named view under the root and handing them all
 * to the base class. It stores the activity but binds nothing, so every refresh hook here does
 * nothing.
 */
package com.example.charginganimation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.example.charginganimation.R;
import com.example.charginganimation.ui.activities.StartActivity;

/**
 * The binding of activity_start that the data-binding step would generate: it finds the views
 * ActivityStartBinding names. No expression in the layout reads the activity variable.
 */
public class ActivityStartBindingImpl extends ActivityStartBinding {
    public ActivityStartBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0, root.findViewById(R.id.app_name_des),
                root.findViewById(R.id.app_name_main), root.findViewById(R.id.gl_line_main),
                root.findViewById(R.id.iv_splash_main), root.findViewById(R.id.layout_start),
                root.findViewById(R.id.pp), root.findViewById(R.id.start_button),
                root.findViewById(R.id.text_get_started));
        // setRootTag tags the root with this binding, so data binding can find the binding from
        // the view later.
        setRootTag(root);
    }

    @Override
    public void setActivity(@Nullable StartActivity activity) {
        mActivity = activity;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returning false reports that no variable is accepted through this generic path, so the
        // activity can only be set with setActivity.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
