// Stand-in for the Play billing product details query: one product per SKU asked for.
package d.a.a.a;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class f_2 implements Callable<Void> {

    public final l client;
    public final String skuType;
    public final List<String> skus;
    public final y listener;

    public f_2(l client, String skuType, List<String> skus, y listener) {
        this.client = client;
        this.skuType = skuType;
        this.skus = skus;
        this.listener = listener;
    }

    /** Builds the details, then reports them on the main thread. */
    @Override
    public Void call() throws Exception {
        final List<x> details = new ArrayList<>();
        for (String sku : skus) {
            details.add(new x(new JSONObject().put("productId", sku).put("type", skuType)
                    .put("price", "₹99.00").put("title", sku)));
        }
        client.handler.post(new Runnable() {
            @Override
            public void run() {
                listener.a(u.l, details);
            }
        });
        return null;
    }
}
