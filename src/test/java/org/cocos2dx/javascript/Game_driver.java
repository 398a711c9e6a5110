/*
 * Helpers shared by the Robolectric tests. start clears every wrapper's _interface and builds
 * AppActivity through create, start and resume. run_until alternates two steps: it advances the
 * paused main looper by STEP_MS of simulated time, then sleeps as long in real time. This keeps
 * main-looper tasks roughly in step with work on other threads. logged and field let tests read
 * results from the log and from private fields.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Starts the game as Android does, and runs the main looper in step with real time while the ad
 * workers' threads tick in real seconds.
 */
final class Game_driver {

    private static final long STEP_MS = 50;

    /** Starts AppActivity with fresh ad wrappers (they are singletons that outlive a test). */
    static AppActivity start() {
        Ad_banner._interface = null;
        Ad_interst._interface = null;
        Ad_RewardVideo._interface = null;
        Ad_Native_Banner._interface = null;
        Ad_Native_Interst._interface = null;
        Ad_Native_icon._interface = null;
        return Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /** Runs the main looper for about ms milliseconds. */
    static void run_for(long ms) throws InterruptedException {
        run_until(() -> false, ms);
    }

    /** Runs the main looper until done holds, for at most ms milliseconds; says whether it held. */
    static boolean run_until(BooleanSupplier done, long ms) throws InterruptedException {
        // done is checked after each looper step and before the sleep, so a condition met early
        // returns at once. For example, ms of 2000 gives at most 40 rounds of 50 ms.
        for (long waited = 0; waited < ms; waited += STEP_MS) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MS));
            if (done.getAsBoolean()) return true;
            Thread.sleep(STEP_MS);
        }
        // Once the time is up, one last idle runs anything already due before the final check.
        shadowOf(Looper.getMainLooper()).idle();
        return done.getAsBoolean();
    }

    /** How many log messages of this test contain text. */
    static long logged(String text) {
        // Counts every matching message, repeats included, so a line logged twice counts 2.
        return ShadowLog.getLogs().stream().filter(item -> item.msg.contains(text)).count();
    }

    /** A private field of an ad wrapper, read to know when its fetched ads have arrived. */
    static Object field(Object wrapper, String name) {
        try {
            // getDeclaredField searches only the wrapper's own class. A field declared in a
            // superclass is not found, and that ends in an AssertionError.
            Field field = wrapper.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(wrapper);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
