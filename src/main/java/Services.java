import com.google.gson.Gson;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

/**
 * Services shared by the whole mod.
 * <p>
 * Their threads are daemons, so the game can exit while a download waits.
 */
public final class Services {

    private static final ThreadFactory DAEMONS = task -> {
        Thread thread = new Thread(task, FontMod.MOD_ID);
        thread.setDaemon(true);
        return thread;
    };

    private static final ExecutorService executor = Executors.newCachedThreadPool(DAEMONS);

    /**
     * Gson instance of the mod
     */
    public static final Gson gson = new Gson();

    /**
     * Scheduler for delayed tasks, such as retries
     */
    public static final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor(DAEMONS);

    private Services() {
    }

    /**
     * Runs a task in the background.
     *
     * @param task Task to run.
     */
    public static void execute(Runnable task) {
        executor.execute(task);
    }
}
