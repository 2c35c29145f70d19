package callbacks;

/**
 * The pay screen registered in UserManage.sCallback while it is open.
 */
public interface ATSCallback {
}
