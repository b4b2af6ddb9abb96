/*
 * Tests the order in which FlagValue.resolveValue picks a value. An argument wins first, then the
 * default. The supplier takes over only on a worker thread, and only once FlagSource.current is
 * set and the flag is registered. A supplied value is cached; a failing supplier leaves the
 * default in place.
 */
package app.flags;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FlagValueTest {

    @After
    public void clear() {
        // current and flags are static, so each test clears them to leave none of its state
        // behind.
        FlagSource.current = null;
        FlagRegistry.flags.clear();
    }

    private static Object onWorker(Callable<Object> call) throws Exception {
        FutureTask<Object> task = new FutureTask<>(call);
        new Thread(task).start();
        // Blocks for the result; an exception thrown by call comes back wrapped in
        // ExecutionException.
        return task.get();
    }

    @Test
    public void resolvesArgumentThenDefaultThenSupplierOnWorkerThreads() throws Exception {
        FlagValue flag = new FlagValue("live", "default", null, () -> "supplied");
        FlagValue broken = new FlagValue("broken", 5, null, () -> {
            throw new IllegalStateException();
        });
        assertEquals("given", flag.resolveValue("given"));
        assertEquals("default", onWorker(() -> flag.resolveValue(null)));

        FlagSource.current = new Object();
        FlagRegistry.flags.add(flag);
        FlagRegistry.flags.add(broken);
        // On the main thread the supplier is not run, so the default still wins.
        assertEquals("default", flag.resolveValue(null));
        assertEquals("supplied", onWorker(() -> flag.resolveValue(null)));
        // The worker's supplied value is now cached, so the main thread sees it too.
        assertEquals("supplied", flag.resolveValue(null));
        assertEquals(5, onWorker(() -> broken.resolveValue(null)));
        // The throwing supplier falls back to the default 5 and caches nothing.
        assertNull(broken.cachedValue);
    }
}
