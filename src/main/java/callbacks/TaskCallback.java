package callbacks;

/**
 * A task listener registered in UserManage.taskCallback.
 */
public interface TaskCallback {
}
