// Stand-in for the OPPO/HeyTap ad SDK (not served by any registry): a banner ad. Its view is a
// plain text strip; a load fills (onAdReady) unless MobAdManager says no.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.listener.IBannerAdListener;

public class BannerAd {

    private final Handler main = new Handler(Looper.getMainLooper());
    private final String pos_id;
    private TextView view;
    private IBannerAdListener listener;

    public BannerAd(Activity activity, String pos_id) {
        this.pos_id = pos_id;
        view = new TextView(activity);
        view.setText("Banner ad " + pos_id);
    }

    public void setAdListener(IBannerAdListener listener) {
        this.listener = listener;
    }

    public View getAdView() {
        return view;
    }

    public void loadAd() {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (view == null) return;
                if (!MobAdManager.getInstance().fills()) {
                    listener.onAdFailed(1001, "no ad for " + pos_id);
                    return;
                }
                listener.onAdReady();
                listener.onAdShow();
            }
        });
    }

    public void destroyAd() {
        view = null;
    }
}
