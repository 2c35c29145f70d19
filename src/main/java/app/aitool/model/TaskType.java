package app.aitool.model;

/**
 * The request that failed and is offered again from the network-remind popup; id is the value to
 * compare.
 */
public enum TaskType {
    BaiduChat(1),
    ReportTask(2),
    RiskCheck(3),
    AudioStartTask(4);

    TaskType(int id) {
        this.id = id;
    }

    public final int id;
}
