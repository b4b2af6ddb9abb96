package app.callbacks;

/** A failed request: the HTTP code and reason, or -1 and the transport error. */
public interface ErrorCallback {
    void onError(int code, String message);
}
