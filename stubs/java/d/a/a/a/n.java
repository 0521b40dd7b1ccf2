// Stand-in for the Play billing buy-intent request replacing a SKU: billing is unavailable.
package d.a.a.a;

import android.os.Bundle;

import java.util.concurrent.Callable;

public class n implements Callable<Bundle> {

    public n(l client, s flowParams, String sku) {
    }

    @Override
    public Bundle call() {
        return m.unavailable();
    }
}
