/*
 * A run to read rather than a check. It prints the logs from application start, then streams all
 * later logs to standard out while it plays through every ad type, moreGame and the back key. Each
 * show and close is followed by run_for, so the wrappers' main-looper and thread work gets real
 * time to happen before the next call.
 */
package org.cocos2dx.javascript;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: builds the app as Android does and prints its log; then, standing in for the game's
 * script, shows and closes each ad once, asks for more games, and presses back.
 * Run it with: mvn test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        // Messages logged while the application was created come before ShadowLog.stream is set,
        // so they are printed by hand first.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            System.out.println(item.tag + ": " + item.msg);
        }
        ShadowLog.stream = System.out;
        AppActivity activity = Game_driver.start();
        Game_driver.run_for(5000);
        for (int type = 0; type < 6; type++) {
            System.out.println("--- script: show_ad(" + type + ")");
            AppActivity.show_ad(type);
            Game_driver.run_for(1500);
            System.out.println("--- script: close_ad(" + type + ")");
            AppActivity.close_ad(type);
            Game_driver.run_for(200);
        }
        System.out.println("--- script: moreGame()");
        AppActivity.moreGame();
        System.out.println("--- back key");
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Game_driver.run_for(200);
        System.out.println("--- activity finishing: " + activity.isFinishing());
    }
}
