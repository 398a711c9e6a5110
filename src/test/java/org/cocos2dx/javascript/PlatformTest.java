/*
 * Checks Platform's game-center flows from the outside. It reads the log lines written by
 * GameCenterSDK, and finds Platform's own threads by class name. GameCenterSDK's static switches
 * shape its replies and are cleared after each test. A test may call Game_driver.start more than
 * once, and each start runs Platform.onInit again. run_for then gives the replies time to arrive.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.nearme.game.sdk.GameCenterSDK;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Login, age check, more games and exit, through the game center. */
@RunWith(RobolectricTestRunner.class)
public class PlatformTest {

    @After
    public void reset_game_center() {
        GameCenterSDK.login_refused = false;
        GameCenterSDK.age_reply = null;
        GameCenterSDK.token_reply = null;
    }

    /** The play limit threads that Platform has started and that still wait. */
    private static long play_limits() {
        // Matches any nested or anonymous class of Platform by its name prefix. Threads left from
        // earlier tests still count, so tests compare against a count taken first.
        return Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t.getClass().getName().startsWith(Platform.class.getName() + "$"))
                .count();
    }

    /**
     * Returns the rest of the first message that starts with prefix, or null when no message does.
     */
    private static String logged_after(String prefix) {
        return ShadowLog.getLogs().stream().filter(item -> item.msg.startsWith(prefix))
                .map(item -> item.msg.substring(prefix.length())).findFirst().orElse(null);
    }

    @Test
    public void login_asks_user_info_with_the_token_and_ssoid_of_the_reply() throws Exception {
        Game_driver.start();
        Game_driver.run_for(100);
        // The token reply is logged as JSON. The user-info request must carry that reply's token
        // and ssoid, in the form token=... ssoid=....
        JSONObject reply = new JSONObject(logged_after("doGetTokenAndSsoid: "));
        assertEquals("token=" + reply.getString("token") + " ssoid=" + reply.getString("ssoid"),
                logged_after("doGetUserInfo: "));
    }

    @Test
    public void bad_token_reply_asks_no_user_info() throws Exception {
        // A reply that is not JSON, and JSON without an ssoid, must both stop before
        // doGetUserInfo. The game starts twice, so two token requests are logged.
        for (String reply : new String[]{"not json", "{\"token\":\"t\"}"}) {
            GameCenterSDK.token_reply = reply;
            Game_driver.start();
            Game_driver.run_for(100);
        }
        assertEquals(2, Game_driver.logged("doGetTokenAndSsoid"));
        assertEquals(0, Game_driver.logged("doGetUserInfo"));
    }

    @Test
    public void age_check_after_login_limits_a_minor_only() throws Exception {
        long before = play_limits();
        Game_driver.start();
        Game_driver.run_for(100);
        // The default age reply is 30, and it must add no waiting thread.
        assertEquals(1, Game_driver.logged("doGetVerifiedInfo: 30"));
        assertEquals(before, play_limits());

        GameCenterSDK.age_reply = "12";
        Game_driver.start();
        Game_driver.run_for(100);
        // A reply of 12 adds exactly one waiting thread.
        assertEquals(before + 1, play_limits());
    }

    @Test
    public void age_check_runs_after_a_refused_login_and_ignores_text() throws Exception {
        long before = play_limits();
        GameCenterSDK.login_refused = true;
        GameCenterSDK.age_reply = "unknown";
        Game_driver.start();
        Game_driver.run_for(100);
        // With login refused no token is asked for, yet the age check still runs. A non-numeric
        // reply starts no play-limit thread.
        assertEquals(0, Game_driver.logged("doGetTokenAndSsoid"));
        assertEquals(1, Game_driver.logged("doGetVerifiedInfo: unknown"));
        assertEquals(before, play_limits());
    }

    @Test
    public void more_games_opens_the_game_center() {
        Game_driver.start();
        AppActivity.moreGame();
        assertEquals(1, Game_driver.logged("jumpLeisureSubject"));
    }

    @Test
    public void back_key_exits_through_the_game_center() throws Exception {
        AppActivity activity = Game_driver.start();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Game_driver.run_for(100);
        assertEquals(1, Game_driver.logged("onExit"));
        // onKeyDown returns without finishing the activity, so the finish must come through
        // Platform.onExit.
        assertTrue(activity.isFinishing());
    }
}
