// Stand-in for the Google Mobile Ads native ad loader: no ad is ever delivered.
package com.google.android.gms.ads;

import android.content.Context;

import d.e.b.c.f.a.z92;

public class AdLoader {

    public AdLoader(Context context, z92 loader) {
    }

    public void loadAd(AdRequest request) {
    }
}
