package callbacks;

/**
 * The schedule screen registered in UserManage.activityCallback; runOnScheduleUi reports to it.
 */
public interface ActivityCallback {

    /** The schedule text to show (the progress of the video task, or its error). */
    void onScheduleError(String msg);
}
