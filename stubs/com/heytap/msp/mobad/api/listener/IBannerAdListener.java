// Stand-in for the OPPO/HeyTap ad SDK (not served by any registry): banner ad events.
package com.heytap.msp.mobad.api.listener;

public interface IBannerAdListener {

    void onAdShow();

    void onAdFailed(String msg);

    void onAdFailed(int code, String msg);

    void onAdReady();

    void onAdClick();

    void onAdClose();
}
