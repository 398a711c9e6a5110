// Stand-in for the OPPO/HeyTap ad SDK (not served by any registry): a rewarded video. A load
// fills (onAdSuccess, then isReady) unless MobAdManager says no; showAd opens the ad window and
// starts the video (onVideoPlayStart), which plays for PLAY_MS and then rewards
// (onReward, onVideoPlayComplete). The window's button is the click; dismissing it closes the
// video (onVideoPlayClose), before the end without a reward.
package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;

public class RewardVideoAd {

    public static final long PLAY_MS = 1000;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Context context;
    private final String pos_id;
    private final IRewardVideoAdListener listener;
    private boolean ready;
    private long started;

    private final Runnable play_end = new Runnable() {
        @Override
        public void run() {
            listener.onReward();
            listener.onVideoPlayComplete();
        }
    };

    public RewardVideoAd(Context context, String pos_id, IRewardVideoAdListener listener) {
        this.context = context;
        this.pos_id = pos_id;
        this.listener = listener;
    }

    public void loadAd(RewardVideoAdParams params) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (!MobAdManager.getInstance().fills()) {
                    listener.onAdFailed(1001, "no ad for " + pos_id);
                    return;
                }
                ready = true;
                listener.onAdSuccess();
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        if (!ready) return;
        ready = false;
        started = SystemClock.uptimeMillis();
        AdWindow.open(context, "Video ad " + pos_id, new Runnable() {
            @Override
            public void run() {
                listener.onAdClick(SystemClock.uptimeMillis() - started);
            }
        }, new Runnable() {
            @Override
            public void run() {
                main.removeCallbacks(play_end);
                listener.onVideoPlayClose(SystemClock.uptimeMillis() - started);
            }
        });
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onVideoPlayStart();
            }
        });
        main.postDelayed(play_end, PLAY_MS);
    }

    public void destroyAd() {
        ready = false;
        main.removeCallbacks(play_end);
    }
}
