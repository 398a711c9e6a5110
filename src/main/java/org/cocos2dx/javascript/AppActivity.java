/*
 * Builds one wrapper per ad type in onCreate, initialises each in array order, then starts
 * Platform. The static methods then route the script's calls through the shared statics app and
 * _ads. Both statics are set only in onCreate, so show_ad, close_ad, moreGame and callJs_video_end
 * need the activity to have been created first. A type outside 0 to 5 throws
 * ArrayIndexOutOfBoundsException.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;
import android.view.KeyEvent;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * The game's activity. The static methods are what the game's script calls; an ad type is the
 * index into _ads: 0 banner, 1 interstitial, 2 rewarded video, 3 native banner,
 * 4 native interstitial, 5 native icon.
 */
public class AppActivity extends Cocos2dxActivity {

    private static AppActivity app;
    private static Ad_Interface[] _ads;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = this;
        // The array order fixes the type numbers the script uses, so reordering it changes which
        // ad each number shows.
        _ads = new Ad_Interface[]{
                Ad_banner.get_interface(),
                Ad_interst.get_interface(),
                Ad_RewardVideo.get_interface(),
                Ad_Native_Banner.get_interface(),
                Ad_Native_Interst.get_interface(),
                Ad_Native_icon.get_interface()};
        for (Ad_Interface ad : _ads) {
            ad.init_ad(this);
        }
        Platform.onInit(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and handed to Platform.onExit, and returning true keeps the
        // default back handling from running.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Platform.onExit(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public static void show_ad(int type) {
        _ads[type].show_ad(app);
    }

    public static void close_ad(int type) {
        _ads[type].close_ad(app);
    }

    public static void moreGame() {
        Platform.moreGame(app);
    }

    /**
     * Hands the rewarded video's result to the game's script, on the engine's GL thread.
     */
    public static void callJs_video_end(final boolean is_end) {
        // The call may come from another thread, so the evalString is queued with runOnGLThread.
        // is_end turns into the literal true or false, giving for example video_end(true);.
        app.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("video_end(" + is_end + ");");
            }
        });
    }
}
