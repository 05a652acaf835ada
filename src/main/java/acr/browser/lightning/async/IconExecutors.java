/*
 * Holds one app-wide pool of two threads; further tasks wait in its queue until a thread is free.
 */
package acr.browser.lightning.async;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class IconExecutors {

    private static final Executor EXECUTOR = Executors.newFixedThreadPool(2);

    public static Executor getExecutor() {
        return EXECUTOR;
    }
}
