/*
 * Checks what launching leaves behind. Robolectric creates the application before each test, so
 * Mapplication's SDK setup has already run when the first assertion reads the log.
 * Game_driver.start then runs AppActivity's creation.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.umeng.commonsdk.UMConfigure;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Android creates Mapplication, then launches AppActivity. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void app_start_runs_init_sdk_on_the_three_sdks() {
        assertSame(RuntimeEnvironment.getApplication(), Mapplication.getInstance());
        // ShadowLog holds only this test's messages, so exactly one init line is expected from
        // each SDK.
        assertEquals(1, Game_driver.logged("gamecenter init"));
        assertEquals(1, Game_driver.logged("init " + Mapplication.APP_ID));
        assertEquals(Mapplication.UM_ID, UMConfigure.sAppkey);
    }

    @Test
    public void game_start_adds_the_native_overlays_hidden_and_logs_in() throws Exception {
        AppActivity activity = Game_driver.start();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Three overlays, in the order banner, interstitial, icon, each added INVISIBLE until an
        // ad is shown.
        assertEquals(3, content.getChildCount());
        for (int i = 0; i < 3; i++) {
            assertEquals(View.INVISIBLE, content.getChildAt(i).getVisibility());
        }
        assertEquals(1, Game_driver.logged("doLogin"));
    }
}
