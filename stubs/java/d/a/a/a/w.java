// Stand-in for the Play billing purchases-updated listener the client is built with.
package d.a.a.a;

import java.util.List;

public interface w {
    void a(t result, List<v> purchases);
}
