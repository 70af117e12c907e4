/*
 * Static wrappers that let an activity show over the lock screen and turn the screen on, and that
 * give a WebView the no-op text classifier. showOverLockScreen works on any Activity, while
 * showWhenLocked makes the same call on a LockScreenActivity.
 */
package app.lockscreen;

import android.app.Activity;
import android.view.textclassifier.TextClassifier;
import android.webkit.WebView;

import com.example.charginganimation.ui.lockScreen.LockScreenActivity;

public abstract class ScreenWakeHelper {

    public static void showOverLockScreen(Activity activity) {
        activity.setShowWhenLocked(true);
    }

    public static void disableTextClassifier(WebView webView) {
        webView.setTextClassifier(TextClassifier.NO_OP);
    }

    public static void showWhenLocked(LockScreenActivity activity) {
        activity.setShowWhenLocked(true);
    }

    public static void turnScreenOn(LockScreenActivity activity) {
        activity.setTurnScreenOn(true);
    }
}
