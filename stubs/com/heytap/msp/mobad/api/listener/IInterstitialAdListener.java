// Stand-in for the OPPO/HeyTap ad SDK (not served by any registry): interstitial ad events.
package com.heytap.msp.mobad.api.listener;

public interface IInterstitialAdListener {

    void onAdShow();

    void onAdFailed(String msg);

    void onAdFailed(int code, String msg);

    void onAdClick();

    void onAdReady();

    void onAdClose();
}
