// Stand-in for the Play billing purchases query: the purchases recorded by tests.
package d.a.a.a;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class p implements Callable<v.a_2> {

    public p(l client, String skuType) {
    }

    @Override
    public v.a_2 call() {
        return new v.a_2(u.l, new ArrayList<>(l.PURCHASES));
    }
}
