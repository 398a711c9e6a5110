// Stand-in for the OPPO/HeyTap ad SDK (not served by any registry): rewarded video events.
package com.heytap.msp.mobad.api.listener;

public interface IRewardVideoAdListener {

    void onReward(Object... args);

    void onAdSuccess();

    void onAdFailed(String msg);

    void onAdFailed(int code, String msg);

    void onAdClick(long play_ms);

    void onVideoPlayStart();

    void onVideoPlayComplete();

    void onVideoPlayError(String msg);

    void onVideoPlayClose(long play_ms);

    void onLandingPageOpen();

    void onLandingPageClose();
}
