// Stand-in for the data binding runtime's binding component.
package c.l;

public interface e_2 {
}
