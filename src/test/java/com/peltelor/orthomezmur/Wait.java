package com.peltelor.orthomezmur;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Network answers reach the main looper from other threads: run it, its clock moving with real
 * time (frames and delays included), until the condition holds.
 */
public final class Wait {
    private Wait() {
    }

    /**
     * The condition is checked only after idling, so even a condition that already holds costs one
     * 50 ms step.
     */
    public static void until(String what, BooleanSupplier condition) {
        // 200 rounds of 50 ms looper time plus a 50 ms sleep: at least about 10 s of real time
        // before failing.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) return;
            try {
                // The sleep lets network threads progress in real time before the looper runs
                // again.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // The interrupt flag is restored and the waiting goes on.
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }
}
