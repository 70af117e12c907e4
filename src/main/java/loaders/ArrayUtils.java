package loaders;

import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;

/**
 * The dashboard's notification-permission popup: first is the host activity, second the popup's
 * Dialog, third the popup's views (an app.common.AppOpenListener) once NotificationPopupCoroutine
 * has inflated them.
 */
public final class ArrayUtils {
    public final Object first;
    public final Object second;
    public Object third;

    public ArrayUtils(FragmentActivity activity) {
        this.first = activity;
        this.second = new Dialog(activity);
    }
}
