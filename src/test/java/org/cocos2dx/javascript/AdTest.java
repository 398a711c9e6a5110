/*
 * Drives the interstitial, rewarded video and banner wrappers through AppActivity's static calls,
 * as the script would. It checks their get_state values, their close and fail callbacks, and what
 * reaches the script. Each test starts a fresh activity with Game_driver.start. Ad work posted to
 * the main looper runs only when idle() drains it, which lets a test look at the state both before
 * and after that work. MobAdManager.no_fill makes every request fail; reset_ads clears it after
 * each test, because it is a static shared by all tests.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.ad.RewardVideoAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

/** Interstitial, rewarded video and banner, as the script shows them. */
@RunWith(RobolectricTestRunner.class)
public class AdTest {

    /**
     * JUnit makes a new instance per test method, so these counters start at zero in every test
     * even though the wrappers are singletons.
     */
    private final AtomicInteger fails = new AtomicInteger();
    private final AtomicInteger closes = new AtomicInteger();

    @After
    public void reset_ads() {
        MobAdManager.no_fill = false;
    }

    /**
     * Runs everything already due on the paused main looper, which is where ad loads post their
     * results.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The latest AlertDialog of this test, which is the ad window; null when none was opened.
     */
    private static AlertDialog ad_window() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void interstitial_loads_shows_and_closes_once() {
        Game_driver.start();
        Ad_interst ad = Ad_interst.get_interface();
        ad.set_close_event(closes::incrementAndGet);
        AppActivity.show_ad(1);
        // State 1 right after show_ad, before any posted work has run; the test expects 2 only
        // after idle.
        assertEquals(1, ad.get_state());
        idle();
        assertEquals(2, ad.get_state());
        ad_window().dismiss();
        idle();
        assertEquals(0, ad.get_state());
        assertEquals(1, closes.get());

        // The test expects the close event to fire only for the first close, so a second show and
        // dismiss leave closes at 1.
        AppActivity.show_ad(1);
        idle();
        ad_window().dismiss();
        idle();
        assertEquals(1, closes.get());
    }

    @Test
    public void interstitial_click_ends_showing() {
        Game_driver.start();
        AppActivity.show_ad(1);
        idle();
        // The dialog queues the click first and its own dismissal after it. runOneTask runs only
        // the click, so the window is still showing, and state 0 must come from the click alone.
        ad_window().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertTrue(ad_window().isShowing());
        assertEquals(0, Ad_interst.get_interface().get_state());
    }

    @Test
    public void interstitial_without_fill_fails_once() {
        MobAdManager.no_fill = true;
        Game_driver.start();
        Ad_interst ad = Ad_interst.get_interface();
        ad.set_fail_event(fails::incrementAndGet);
        // Two shows without fill are expected to give a single fail event, and never to open a
        // window.
        AppActivity.show_ad(1);
        idle();
        AppActivity.show_ad(1);
        idle();
        assertEquals(1, fails.get());
        assertEquals(0, ad.get_state());
        assertNull(ad_window());
    }

    @Test
    public void video_rewards_then_reports_the_close() {
        Game_driver.start();
        Ad_RewardVideo ad = Ad_RewardVideo.get_interface();
        ad.set_close_event(closes::incrementAndGet);
        AppActivity.show_ad(2);
        assertEquals(1, ad.get_state());
        idle();
        assertEquals(2, ad.get_state());
        // Advancing the looper by PLAY_MS of simulated time lets the video play out, after which
        // the script gets video_end(true) once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(RewardVideoAd.PLAY_MS));
        assertEquals(1, Game_driver.logged("evalString: video_end(true);"));
        // Dismissing afterwards also sends video_end(false) once, and fires the close event once.
        ad_window().dismiss();
        idle();
        assertEquals(1, Game_driver.logged("evalString: video_end(false);"));
        assertEquals(1, closes.get());
        assertEquals(0, ad.get_state());
    }

    @Test
    public void video_without_fill_reports_false_fails_and_says_so() {
        MobAdManager.no_fill = true;
        Game_driver.start();
        Ad_RewardVideo ad = Ad_RewardVideo.get_interface();
        ad.set_fail_event(fails::incrementAndGet);
        AppActivity.show_ad(2);
        idle();
        assertEquals(1, Game_driver.logged("evalString: video_end(false);"));
        assertEquals(1, fails.get());
        // With no fill the user is also told by a toast with this exact text, besides the false
        // result and the fail event.
        assertEquals("暂无广告,请稍后再试", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ad.get_state());
    }

    @Test
    public void banner_without_an_id_stays_idle() {
        AppActivity activity = Game_driver.start();
        AppActivity.show_ad(0);
        AppActivity.close_ad(0);
        idle();
        assertEquals(0, Ad_banner.get_interface().get_state());
        assertNull(ad_window());
        // Still only the three overlays that were added at start, so no banner view was put into
        // the content view.
        assertEquals(3, ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
    }

    @Test
    public void video_result_reaches_the_script_on_the_ui_thread() throws Exception {
        Game_driver.start();
        // The call comes from another thread, as the script's would. Nothing is logged until the
        // main looper is idled, which shows the evalString is queued rather than run on the
        // calling thread.
        Thread script = new Thread(() -> AppActivity.callJs_video_end(true));
        script.start();
        script.join();
        assertEquals(0, Game_driver.logged("video_end(true)"));
        idle();
        assertEquals(1, Game_driver.logged("evalString: video_end(true);"));
    }
}
