// Stand-in for the mobile ads SDK's AdListener (not served by any reachable registry): no ad ever
// loads, so these callbacks are never called by the stand-in.
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdLoaded() {
	}

	public void onAdClosed() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
