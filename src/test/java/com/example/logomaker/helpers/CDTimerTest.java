/*
 * Advances Robolectric's main looper clock by hand so each tick and finish of a 200 ms CDTimer
 * with 100 ms steps lands at a known time in a shared log.
 */
package com.example.logomaker.helpers;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CDTimerTest {
    private final List<String> log = new ArrayList<>();

    private void idle(long ms) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * When repeat is set, onFinish restarts the same timer, so one timer counts down over and
     * over.
     */
    private CDTimer timer(boolean repeat) {
        return new CDTimer(200, 100) {
            @Override
            public void onTick(long left) {
                log.add("tick " + left);
            }

            @Override
            public void onFinish() {
                log.add("finish");
                if (repeat) start();
            }
        };
    }

    @Test
    public void restartFromOnFinishRepeatsUntilCancelWhichTellsTheListenerOnce() {
        CDTimer blink = timer(true).start(() -> log.add("cancel"));
        idle(450);
        // The timer ticks at 0 and 100 ms. At 200 ms it finishes and ticks 200 again, ticks 100 at
        // 300, then finishes and ticks 200 at 400; 450 ms stops there.
        assertEquals(List.of("tick 200", "tick 100", "finish", "tick 200", "tick 100", "finish", "tick 200"), log);
        assertTrue(blink.isRunning());
        log.clear();
        blink.cancel();
        blink.cancel();
        idle(1000);
        assertEquals(List.of("cancel"), log);
        assertFalse(blink.isRunning());
    }

    @Test
    public void startWhileRunningDropsTheOldCountDown() {
        CDTimer t = timer(false).start();
        idle(150);
        t.start();
        idle(150);
        assertFalse(log.contains("finish"));
        // The restart at 150 ms ticks at 150 and 250 and finishes at 350 ms; the first count
        // down's finish, due at 200, never came.
        idle(50);
        assertEquals(List.of("tick 200", "tick 100", "tick 200", "tick 100", "finish"), log);
        assertFalse(t.isRunning());
    }
}
