package androidx.databinding;

/**
 * The data-binding component. No binding adapter in the app is an instance method, so no
 * getter is needed here.
 */
public interface DataBindingComponent {
}
