/*
 * Exercises the three native wrappers, types 3 to 5, against ads that NativeAd delivers in batches
 * of BATCH. The wrappers fetch on their own threads in real time, so tests wait with
 * Game_driver.run_until rather than idle. They also look into private fields by name: buff_bitmap,
 * the map of loaded bitmaps; ad_data, which must be non-null before the interstitial can show; and
 * _curr_disp_nativeAd, the ad on show. Overlays are read as children 0 to 2 of the content view.
 * Their texts are checked against NativeAd's title and description patterns.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.heytap.msp.mobad.api.ad.NativeAd;
import com.heytap.msp.mobad.api.params.INativeAdData;
import com.xr.hprwzjcdj.nearme.gamecenter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The native banner, interstitial and icon, whose workers fetch ads in real
 * seconds and whose images come through Universal Image Loader.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeAdTest {

    private final AtomicInteger fails = new AtomicInteger();
    private final AtomicInteger closes = new AtomicInteger();

    /** The overlays are added in the order banner, interstitial, icon. */
    private static View overlay(AppActivity activity, int index) {
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(index);
    }

    /**
     * Tests look up an ad's image address in this map, so the keys are expected to be the
     * addresses that the ads' files return.
     */
    private static Map<?, ?> cache(Object ad) {
        return (Map<?, ?>) Game_driver.field(ad, "buff_bitmap");
    }

    private static int bitmaps(Object ad) {
        return cache(ad).size();
    }

    /** The icon's address of the ad on show. */
    private static String icon_url(Object ad) {
        // Throws NullPointerException if no ad is on show, so call it only while an ad is
        // displayed.
        return ((INativeAdData) Game_driver.field(ad, "_curr_disp_nativeAd")).getIconFiles().get(0).getUrl();
    }

    /**
     * Expects img_iv to hold a BitmapDrawable; any other drawable fails the cast.
     */
    private static Bitmap bitmap(View overlay) {
        return ((BitmapDrawable) ((ImageView) overlay.findViewById(R.id.img_iv)).getDrawable()).getBitmap();
    }

    private static String text(View overlay, int id) {
        return ((TextView) overlay.findViewById(id)).getText().toString();
    }

    @Test
    public void native_banner_shows_fetched_ads_in_turn_and_takes_a_click() throws Exception {
        AppActivity activity = Game_driver.start();
        Ad_Native_Banner ad = Ad_Native_Banner.get_interface();
        View overlay = overlay(activity, 0);
        ad.set_close_event(closes::incrementAndGet);
        // Waits up to 15 s of real time until a whole batch's images are cached, so the banner has
        // several ads to rotate through.
        assertTrue(Game_driver.run_until(() -> bitmaps(ad) >= NativeAd.BATCH, 15000));
        assertTrue(Game_driver.logged("native loadAd " + Mapplication.NATIVED_BANNER_ID) > 0);
        AppActivity.show_ad(3);
        // The state is already 2 when show_ad returns, even though the overlay only becomes
        // visible later.
        assertEquals(2, ad.get_state());
        assertTrue(Game_driver.run_until(() -> overlay.getVisibility() == View.VISIBLE, 2000));
        String first = text(overlay, R.id.title_tv);
        // Titles read Ad n and descriptions read Native ad number n, so substring(3) cuts off the
        // prefix and space to give n. For example, Ad 4 gives 4.
        assertTrue(first.startsWith("Ad "));
        assertEquals("Native ad number " + first.substring(3), text(overlay, R.id.desc_tv));
        assertNotNull(bitmap(overlay));

        ad._updata_ad = 1; // the rotation's count is up
        // The test expects a different title within 2 s once _updata_ad is 1.
        assertTrue(Game_driver.run_until(() -> !text(overlay, R.id.title_tv).equals(first), 2000));
        String shown = text(overlay, R.id.title_tv);
        String url = icon_url(ad);
        // The click is expected to do three things: log onAdClick for the ad on show, drop that
        // ad's image from the cache, and hide the overlay.
        overlay.findViewById(R.id.img_iv).performClick();
        assertEquals(1, Game_driver.logged("native onAdClick " + shown));
        assertFalse(cache(ad).containsKey(url));
        assertEquals(View.INVISIBLE, overlay.getVisibility());

        // The banner is expected to come back on its own with the next ad within 2 s.
        assertTrue(Game_driver.run_until(() -> overlay.getVisibility() == View.VISIBLE, 2000));
        overlay.findViewById(R.id.close_iv).performClick();
        // The second click on close_iv must change nothing, so closes stays at 1 and the state at
        // 0.
        overlay.findViewById(R.id.close_iv).performClick();
        assertEquals(View.INVISIBLE, overlay.getVisibility());
        assertEquals(1, closes.get());
        assertEquals(0, ad.get_state());
    }

    @Test
    public void native_banner_with_nothing_ready_fails_and_closes() throws Exception {
        AppActivity activity = Game_driver.start();
        Ad_Native_Banner ad = Ad_Native_Banner.get_interface();
        ad.set_fail_event(fails::incrementAndGet);
        // Shown right after start, before any batch has arrived, the banner is expected to report
        // one fail within 5 s, stay hidden and return to state 0.
        AppActivity.show_ad(3);
        assertTrue(Game_driver.run_until(() -> fails.get() == 1, 5000));
        assertEquals(0, ad.get_state());
        assertEquals(View.INVISIBLE, overlay(activity, 0).getVisibility());
    }

    @Test
    public void native_interstitial_shows_a_fetched_ad_on_a_square_card() throws Exception {
        AppActivity activity = Game_driver.start();
        Ad_Native_Interst ad = Ad_Native_Interst.get_interface();
        View overlay = overlay(activity, 1);
        View card = overlay.findViewById(R.id.native_kuang);
        // The card is expected to be a square whose side is 90% of the screen width, rounded down.
        // For example, 320 px wide gives 288 px.
        int side = (int) Math.floor(activity.getResources().getDisplayMetrics().widthPixels * 0.9);
        assertEquals(side, card.getLayoutParams().width);
        assertEquals(side, card.getLayoutParams().height);

        // Both a ready ad_data and at least one cached bitmap are awaited, so the show can put the
        // image up at once.
        assertTrue(Game_driver.run_until(() -> Game_driver.field(ad, "ad_data") != null && bitmaps(ad) > 0, 15000));
        AppActivity.show_ad(4);
        // Unlike the banner, the interstitial is VISIBLE as soon as show_ad returns.
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertEquals(2, ad.get_state());
        String first = text(overlay, R.id.title_tv);
        assertEquals("Native ad number " + first.substring(3), text(overlay, R.id.desc_tv));
        assertEquals("Open", text(overlay, R.id.click_bn));
        assertNotNull(bitmap(overlay));
        // The click button counts as a click on the ad: it hides the overlay, resets the state to
        // 0 and logs onAdClick for that ad's title.
        overlay.findViewById(R.id.click_bn).performClick();
        assertEquals(View.INVISIBLE, overlay.getVisibility());
        assertEquals(0, ad.get_state());
        assertEquals(1, Game_driver.logged("native onAdClick " + first));

        // After a click the wrapper is expected to fetch a new ad_data on its own, and the next
        // show gets a different title.
        assertTrue(Game_driver.run_until(() -> Game_driver.field(ad, "ad_data") != null, 5000));
        AppActivity.show_ad(4);
        String next = text(overlay, R.id.title_tv);
        assertNotEquals(first, next);
        // A tap anywhere on the card is also a click, with the same effects as click_bn.
        card.performClick();
        assertEquals(View.INVISIBLE, overlay.getVisibility());
        assertEquals(0, ad.get_state());
        assertEquals(1, Game_driver.logged("native onAdClick " + next));
    }

    @Test
    public void native_interstitial_with_nothing_ready_fails_and_fetches() throws Exception {
        AppActivity activity = Game_driver.start();
        Ad_Native_Interst ad = Ad_Native_Interst.get_interface();
        View overlay = overlay(activity, 1);
        ad.set_fail_event(fails::incrementAndGet);
        ad.set_close_event(closes::incrementAndGet);
        // With no ad_data yet, show_ad fails synchronously, before the method returns, and the
        // overlay stays hidden.
        AppActivity.show_ad(4);
        assertEquals(1, fails.get());
        assertEquals(View.INVISIBLE, overlay.getVisibility());

        // The failed show is expected to have started a fetch, so ad_data arrives within 5 s
        // without any further call.
        assertTrue(Game_driver.run_until(() -> Game_driver.field(ad, "ad_data") != null, 5000));
        AppActivity.show_ad(4);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        // Closing fires the close event but no further fail, so fails stays at 1.
        overlay.findViewById(R.id.close_iv).performClick();
        assertEquals(View.INVISIBLE, overlay.getVisibility());
        assertEquals(1, closes.get());
        assertEquals(1, fails.get());
    }

    @Test
    public void native_interstitial_drops_an_ad_with_no_image_and_shows_the_next() throws Exception {
        // no_images is static, so the finally block clears it even when an assertion fails, and
        // later tests do not get ads without images.
        NativeAd.no_images = true;
        try {
            AppActivity activity = Game_driver.start();
            Ad_Native_Interst ad = Ad_Native_Interst.get_interface();
            View overlay = overlay(activity, 1);
            assertTrue(Game_driver.run_until(() -> Game_driver.field(ad, "ad_data") != null, 15000));
            // An ad whose getImgFiles is empty is expected not to be shown: the overlay stays
            // hidden and the state goes back to 0.
            AppActivity.show_ad(4);
            assertEquals(View.INVISIBLE, overlay.getVisibility());
            assertEquals(0, ad.get_state());

            // Each ad reads no_images when it is built, so from here on fetched ads carry images
            // again.
            NativeAd.no_images = false;
            assertTrue(Game_driver.run_until(() -> Game_driver.field(ad, "ad_data") != null, 5000));
            AppActivity.show_ad(4);
            assertEquals(View.VISIBLE, overlay.getVisibility());
        } finally {
            NativeAd.no_images = false;
        }
    }

    @Test
    public void native_icon_shows_an_icon_and_the_next_after_a_click() throws Exception {
        AppActivity activity = Game_driver.start();
        Ad_Native_icon ad = Ad_Native_icon.get_interface();
        View overlay = overlay(activity, 2);
        ad.set_close_event(closes::incrementAndGet);
        // The icon also waits for a full batch of cached images before it is shown.
        assertTrue(Game_driver.run_until(() -> bitmaps(ad) >= NativeAd.BATCH, 15000));
        AppActivity.show_ad(5);
        assertTrue(Game_driver.run_until(() -> overlay.getVisibility() == View.VISIBLE, 2000));
        Bitmap first = bitmap(overlay);
        assertNotNull(first);

        String url = icon_url(ad);
        // Clicking the icon is expected to log onAdClick, drop that ad's image from the cache and
        // hide the overlay.
        overlay.findViewById(R.id.icon_view).performClick();
        assertEquals(1, Game_driver.logged("native onAdClick"));
        assertFalse(cache(ad).containsKey(url));
        assertEquals(View.INVISIBLE, overlay.getVisibility());
        assertTrue(Game_driver.run_until(() -> overlay.getVisibility() == View.VISIBLE, 2000));
        // The next icon is a different Bitmap object, since NativeAd gives ads fetched one after
        // another different images.
        assertNotSame(first, bitmap(overlay));

        overlay.findViewById(R.id.close_iv).performClick();
        assertEquals(View.INVISIBLE, overlay.getVisibility());
        assertEquals(1, closes.get());
        assertEquals(0, ad.get_state());
    }
}
