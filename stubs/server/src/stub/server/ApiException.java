/** Part of the stand-in for the shop's API server (not available): a refused call. */
package stub.server;

/**
 * Thrown by a {@link Handler}: answered as {@code {code, msg}} (code 400 unless given).
 */
public class ApiException extends Exception {

    private final int code;

    public ApiException(String msg) {
        this(400, msg);
    }

    public ApiException(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
