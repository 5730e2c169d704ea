// Stand-in for android.databinding.DataBindingComponent, the interface the data-binding annotation
// processor would generate. No binding adapters exist, so it is empty.
package android.databinding;

public interface DataBindingComponent {
}
