package app.settings.actions;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.common.BindingHolder;

/**
 * A settings row of MultiViewAdapter; binding is set right after construction.
 */
public final class MoreViewHolder extends RecyclerView.ViewHolder {
    public BindingHolder binding;

    public MoreViewHolder(View itemView) {
        super(itemView);
    }
}
