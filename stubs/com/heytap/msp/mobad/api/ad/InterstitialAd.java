// Stand-in for the OPPO/HeyTap ad SDK (not served by any registry): an interstitial ad. A load
// fills (onAdReady) unless MobAdManager says no; showAd opens the ad window (onAdShow), whose
// button is the click (onAdClick) and whose dismissal is onAdClose.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;

public class InterstitialAd {

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private final String pos_id;
    private IInterstitialAdListener listener;
    private boolean ready;
    private AlertDialog window;

    public InterstitialAd(Activity activity, String pos_id) {
        this.activity = activity;
        this.pos_id = pos_id;
    }

    public void setAdListener(IInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (!MobAdManager.getInstance().fills()) {
                    listener.onAdFailed(1001, "no ad for " + pos_id);
                    return;
                }
                ready = true;
                listener.onAdReady();
            }
        });
    }

    public void showAd() {
        if (!ready) return;
        ready = false;
        window = AdWindow.open(activity, "Interstitial ad " + pos_id, new Runnable() {
            @Override
            public void run() {
                listener.onAdClick();
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onAdClose();
            }
        });
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShow();
            }
        });
    }

    public void destroyAd() {
        ready = false;
        if (window != null) window.dismiss();
    }
}
