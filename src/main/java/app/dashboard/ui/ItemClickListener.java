package app.dashboard.ui;

import android.view.View;

import app.language.WallpaperLiveItem;

import com.bumptech.glide.g_2;

public final class ItemClickListener implements View.OnClickListener {
    public final CardItemHolder this$0;
    public final MultiViewAdapter this$1;
    public final WallpaperLiveItem this$2;

    public ItemClickListener(MultiViewAdapter multiViewAdapter, WallpaperLiveItem wallpaperLiveItem, CardItemHolder cardItemHolder) {
        this.this$1 = multiViewAdapter;
        this.this$2 = wallpaperLiveItem;
        this.this$0 = cardItemHolder;
    }

    @Override
    public final void onClick(View view) {
        ((DashBoardBCallback) this.this$1.listener).invoke(this.this$2);
        // g_2.wallpaperTab is written after the listener runs. The position is NO_POSITION (-1) if the holder
        // is no longer bound.
        g_2.wallpaperTab = this.this$0.getBindingAdapterPosition();
    }
}
