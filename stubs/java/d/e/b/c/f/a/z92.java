// Stand-in for the Google Mobile Ads native ad loader builder.
package d.e.b.c.f.a;

import android.os.RemoteException;

public class z92 {

    /** Adds the native-ad-loaded callback; no ad ever comes to it. */
    public void Y4(t3 listener) throws RemoteException {
    }

    /** Builds the loader. */
    public z92 Y5() throws RemoteException {
        return this;
    }
}
