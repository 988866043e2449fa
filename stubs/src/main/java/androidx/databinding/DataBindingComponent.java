// Stand-in for androidx.databinding.DataBindingComponent, which the data-binding compiler normally generates: no binding adapters here, so it is empty.
package androidx.databinding;

public interface DataBindingComponent {
}
