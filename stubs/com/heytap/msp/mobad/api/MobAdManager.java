// Stand-in for the OPPO/HeyTap ad SDK (not served by any registry; its ad server can't be had).
// Ads fill once the SDK is started with an app id; no_fill is for tests only, to reach the
// failure branches.
package com.heytap.msp.mobad.api;

import android.content.Context;
import android.util.Log;

public class MobAdManager {

    /** Tests only: no ad fills. */
    public static boolean no_fill = false;

    private static final MobAdManager instance = new MobAdManager();

    private String app_id;

    public static MobAdManager getInstance() {
        return instance;
    }

    public void init(Context context, String app_id, InitParams params) {
        Log.i("mobad", "init " + app_id + " debug=" + params.debug);
        this.app_id = app_id;
    }

    /** Whether an ad request fills: the SDK must be started, and the test setting allow it. */
    public boolean fills() {
        return app_id != null && !no_fill;
    }
}
