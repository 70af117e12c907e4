package common;

import android.widget.ImageView;

/**
 * The dashboard's more-apps row: its icon opens the store.
 */
public final class MoreAppViewBinding {
    public final ImageView moreAppIcon;

    public MoreAppViewBinding(ImageView moreAppIcon) {
        this.moreAppIcon = moreAppIcon;
    }
}
