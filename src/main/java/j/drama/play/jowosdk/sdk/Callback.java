package j.drama.play.jowosdk.sdk;

/**
 * Receives the result of a JOWOSdk call.
 */
public interface Callback<T> {

    void result(Result<T> result);
}
