package de.norrerex.aquagts.async;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

class ThreadPoolTest {

    @Test
    void repeatUntilCompleteStopsOnceTheTaskReturnsTrue() throws Exception {
        AtomicInteger runs = new AtomicInteger();
        CountDownLatch done = new CountDownLatch(1);
        ThreadPool.repeatUntilComplete(() -> {
            if (runs.incrementAndGet() < 3) throw new IllegalStateException("not yet");
            done.countDown();
            return true;
        }, 10);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        Thread.sleep(100);
        // A task that throws is tried again; once it returns true it never runs again.
        assertEquals(3, runs.get());
    }
}
