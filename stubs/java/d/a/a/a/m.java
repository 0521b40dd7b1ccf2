// Stand-in for the Play billing buy-intent request (extra params): billing is unavailable.
package d.a.a.a;

import android.os.Bundle;

import java.util.concurrent.Callable;

public class m implements Callable<Bundle> {

    public m(l client, int apiVersion, String sku, String skuType, Bundle extraParams) {
    }

    @Override
    public Bundle call() {
        return unavailable();
    }

    /** The answer to every buy-intent request. */
    static Bundle unavailable() {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", 3);
        bundle.putString("DEBUG_MESSAGE", "Billing is unavailable.");
        return bundle;
    }
}
