// Stand-in for the Play billing product details listener.
package d.a.a.a;

import java.util.List;

public interface y {
    void a(t result, List<x> details);
}
