/*
 * Maps operation outcomes to the integer codes 1000, 1001 and 1002.
 */
package app.aitool.model;

public enum  ResultCode {
    /**成功*/
    Success(1000),
    /**网络错误*/
    NetworkError(1001),
    /**操作失败*/
    Failure(1002);

    ResultCode(int code) {
        this.code = code;
    }

    public int code;
}
