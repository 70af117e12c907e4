package app.ui.binding;

/**
 * The exit popup's views (layout custom_exit_popup), filled in by ExitDialogSetup: root is cl_main,
 * customNativeAd a nativead.NativeAdBinding, the others the popup's ad frame and labels.
 */
public final class ExitDialogBinding {
    public Object root;
    public Object customNativeAd;
    public Object nativeContainer;
    public Object ntAdLayout;
    public Object exitLabel;
    public Object noLabel;
    public Object yesLabel;
    public Object loadingLabel;
    public Object rateUsLabel;

    public ExitDialogBinding(int kind) {
    }
}
