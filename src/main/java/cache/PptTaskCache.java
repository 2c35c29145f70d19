package cache;

/**
 * The PPT task this device is waiting on: the id of the task being made, kept while the PPT
 * screens are open, and a task that has to finish before a new one may start.
 */
public final class PptTaskCache {
    public static String needWaitPptTask;
    public static String taskId;

    private PptTaskCache() {
    }

    public static void setTaskId(String id) {
        taskId = id;
    }
}
