package codes;

/**
 * The result of a request as the views are told it: the server's success code 1, a failure 0, or
 * -1 when the network failed (as HttpMsgConstant.NetworkError).
 */
public enum ResultCode {
    Success(1),
    Failure(0),
    NetworkError(-1);

    public final int code;

    ResultCode(int code) {
        this.code = code;
    }
}
