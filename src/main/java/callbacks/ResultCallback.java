package callbacks;

/**
 * A result listener registered in UserManage.resultCallback.
 */
public interface ResultCallback {
}
