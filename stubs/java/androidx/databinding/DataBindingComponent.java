// Stand-in for the data binding runtime's binding component.
package androidx.databinding;

public interface DataBindingComponent {
}
