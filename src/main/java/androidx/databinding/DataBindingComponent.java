package androidx.databinding;

/**
 * The data-binding compiler generates this interface for each app, with a getter for every class
 * that holds instance @BindingAdapter methods used by its layouts. This app's layouts use none, so
 * the interface is empty and DataBindingUtil's default component stays null.
 */
public interface DataBindingComponent {
}
