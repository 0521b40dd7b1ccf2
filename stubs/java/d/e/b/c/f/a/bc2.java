// Stand-in for the Google Mobile Ads interstitial load state.
package d.e.b.c.f.a;

import android.os.RemoteException;

public class bc2 {

    /** The loaded ad, if any; the stand-ins never set it. */
    public a_2 e;

    public interface a_2 {
        /** Whether the ad is loaded. */
        boolean o0() throws RemoteException;
    }
}
