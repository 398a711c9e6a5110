package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Runs the main looper, in step with real time, while the ad workers' threads tick in real seconds.
 */
final class Main_looper {

    private static final long STEP_MS = 50;

    /** Runs the main looper for about ms milliseconds. */
    static void run_for(long ms) throws InterruptedException {
        run_until(() -> false, ms);
    }

    /** Runs the main looper until done holds, for at most ms milliseconds; says whether it held. */
    static boolean run_until(BooleanSupplier done, long ms) throws InterruptedException {
        for (long waited = 0; waited < ms; waited += STEP_MS) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MS));
            if (done.getAsBoolean()) return true;
            Thread.sleep(STEP_MS);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return done.getAsBoolean();
    }
}
