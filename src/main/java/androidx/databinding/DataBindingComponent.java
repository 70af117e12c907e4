package androidx.databinding;

/**
 * The component that the data-binding step would write with one getter per instance binding
 * adapter; the app's layouts use none, so it is empty.
 */
public interface DataBindingComponent {
}
