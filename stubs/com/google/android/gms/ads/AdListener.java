/*
 * Stand-in for Google Mobile Ads, which no registry here serves. No ad ever loads.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
