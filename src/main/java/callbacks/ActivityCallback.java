package callbacks;

/**
 * The schedule screen registered in UserManage.activityCallback; runOnScheduleUi reports to it.
 */
public interface ActivityCallback {
}
