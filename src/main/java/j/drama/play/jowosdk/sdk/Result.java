/*
 * Immutable: all fields are final and set only by the constructors.
 */
package j.drama.play.jowosdk.sdk;

/**
 * Outcome of a JOWOSdk call: code 0 is success, with its data.
 */
public class Result<T> {

    private final int code;
    private final String message;
    private final T data;

    /**
     * For failures. The data is left null.
     */
    public Result(int code, String message) {
        this(code, message, null);
    }

    public Result(int code, String message, T data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * This can be null, for example from the two-argument constructor.
     */
    public T getData() {
        return data;
    }
}
