// Stand-in for the OPPO/HeyTap ad SDK (not served by any registry): a native ad request. A load
// fills with a batch of BATCH ads (onAdSuccess) unless MobAdManager says no (onAdFailed). Each
// ad's icon and image is a framework drawable, which Universal Image Loader reads offline; ads
// fetched one after another get different ones, as Universal Image Loader cancels one of two
// loads of the same image at the same time.
package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.listener.INativeAdListener;
import com.heytap.msp.mobad.api.params.INativeAdData;
import com.heytap.msp.mobad.api.params.INativeAdFile;
import com.heytap.msp.mobad.api.params.NativeAdError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NativeAd {

    public static final int BATCH = 3;
    /** An ad may be shown for this long after it is fetched. */
    public static final long VALID_MS = 30 * 60 * 1000;
    /** The framework's menu icons, ic_menu_add to ic_menu_zoom, have consecutive ids. */
    private static final int IMAGES = android.R.drawable.ic_menu_zoom - android.R.drawable.ic_menu_add + 1;
    private static int fetched = 0;
    /** For tests: ads fetched while this is set come with no image file. */
    public static boolean no_images;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final String pos_id;
    private final INativeAdListener listener;

    public NativeAd(Context context, String pos_id, INativeAdListener listener) {
        this.pos_id = pos_id;
        this.listener = listener;
    }

    public void loadAd() {
        Log.i("mobad", "native loadAd " + pos_id);
        main.post(new Runnable() {
            @Override
            public void run() {
                if (!MobAdManager.getInstance().fills()) {
                    listener.onAdFailed(new NativeAdError("1001 no ad for " + pos_id));
                    return;
                }
                List<INativeAdData> list = new ArrayList<>();
                for (int i = 0; i < BATCH; i++) {
                    list.add(new Data(++fetched));
                }
                listener.onAdSuccess(list);
            }
        });
    }

    private static class Data implements INativeAdData, INativeAdFile {

        private final int number;
        private final long expires = System.currentTimeMillis() + VALID_MS;
        private final boolean image = !no_images;

        Data(int number) {
            this.number = number;
        }

        @Override
        public String getUrl() {
            return "drawable://" + (android.R.drawable.ic_menu_add + number % IMAGES);
        }

        @Override
        public List<INativeAdFile> getIconFiles() {
            return Collections.<INativeAdFile>singletonList(this);
        }

        @Override
        public List<INativeAdFile> getImgFiles() {
            if (!image) return Collections.<INativeAdFile>emptyList();
            return Collections.<INativeAdFile>singletonList(this);
        }

        @Override
        public String getTitle() {
            return "Ad " + number;
        }

        @Override
        public String getDesc() {
            return "Native ad number " + number;
        }

        @Override
        public String getClickBnText() {
            return "Open";
        }

        @Override
        public boolean isAdValid() {
            return System.currentTimeMillis() < expires;
        }

        @Override
        public void onAdShow(View view) {
            Log.i("mobad", "native onAdShow " + getTitle());
        }

        @Override
        public void onAdClick(View view) {
            Log.i("mobad", "native onAdClick " + getTitle());
        }
    }
}
