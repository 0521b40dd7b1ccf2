// Stand-in for the Play billing buy-intent request: billing is unavailable.
package d.a.a.a;

import android.os.Bundle;

import java.util.concurrent.Callable;

public class o implements Callable<Bundle> {

    public o(l client, String sku, String skuType) {
    }

    @Override
    public Bundle call() {
        return m.unavailable();
    }
}
