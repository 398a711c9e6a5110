// Stand-in for the Cocos2d-x engine's activity (not served by any registry): a plain Activity.
// There is no GL thread here, so runOnGLThread runs its work on the UI thread.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {

    public void runOnGLThread(Runnable runnable) {
        // The runnable goes to the UI thread, and runs at once if called from it, unlike
        // Cocos2d-x, which queues it onto its GL render thread.
        runOnUiThread(runnable);
    }
}
