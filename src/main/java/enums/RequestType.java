package enums;

/**
 * The request that a network-retry popup sends again.
 */
public enum RequestType {
    BaiduChat(0),
    ReportTask(1),
    RiskCheck(2);

    public final int id;

    RequestType(int id) {
        this.id = id;
    }
}
