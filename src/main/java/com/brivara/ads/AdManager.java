/*
 * Shows a banner and an interstitial ad and answers the caller with event 708 once the
 * interstitial flow ends. loadAd must run first to create the interstitial, and showAd records the
 * listener that the close callback later notifies.
 */
package com.brivara.ads;

import android.support.v4.app.FragmentActivity;

import com.brivara.listeners.EventListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.br.aaj.R;

public class AdManager {
	private static InterstitialAd interstitialAd;
	private static boolean adsEnabled = true;
	private static EventListener listener;

	public static void loadAd(FragmentActivity activity,AdView adView)
	{
		if(adsEnabled)
		{
			adView.loadAd(createAdRequest());
			// Each call builds a new interstitial, replacing any earlier one.
			interstitialAd = new InterstitialAd(activity);
			interstitialAd.setAdUnitId(activity.getString(R.string.ad_id_interstitial));
			
			interstitialAd.setAdListener(new AdListener() {
				@Override
				public void onAdFailedToLoad(int errorCode) {
				
				}
				
				@Override
				public void onAdClosed() {
					listener.onEvent(708);
					// Requests the next ad at once so a later showAd can find one loaded.
					if(interstitialAd != null)interstitialAd.loadAd(createAdRequest());
				}
				
				@Override
				public void onAdLoaded() {
					
				}
			});
			interstitialAd.loadAd(createAdRequest());
		}
	}
	public static void showAd(EventListener listener)
	{
		AdManager.listener = listener;
		if(adsEnabled)
		{
			// Without a loaded ad, as before any loadAd, 708 is sent at once, so the caller goes
			// on just as after a close.
			if(interstitialAd != null && interstitialAd.isLoaded())
			{
				interstitialAd.show();
			}else listener.onEvent(708);
		}
	}
	private static AdRequest createAdRequest()
	{
		return new AdRequest.Builder().build();
	}
}
