/*
 * Routes an OkHttp call's outcome to the owning AppHelper. A transport failure goes to onError
 * with code -1 and the exception message. A 200 response has its body parsed as a JSON object and
 * passed to onSuccess. Any other status goes to onError with its code and message. Exceptions
 * thrown while handling a response are rethrown unchecked.
 */
package app.webview;

import kotlin.jvm.internal.Intrinsics;
import app.core.AppHelper;

import java.io.EOFException;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public final class HttpCallback implements Callback {

    /**
     * Selects a switch branch, but every branch in both methods runs identical code, so the value
     * has no visible effect.
     */
    public final int kind;
    public final AppHelper owner;

    public HttpCallback(AppHelper appHelper, int kind) {
        this.kind = kind;
        this.owner = appHelper;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        // The call object is only null-checked; the exception message can itself be null.
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(call, "call");
                this.owner.onError.invoke(-1, e.getMessage());
                return;
            case 1:
                Intrinsics.checkNotNullParameter(call, "call");
                this.owner.onError.invoke(-1, e.getMessage());
                return;
            default:
                Intrinsics.checkNotNullParameter(call, "call");
                this.owner.onError.invoke(-1, e.getMessage());
                return;
        }
    }

    @Override
    public final void onResponse(Call call, Response response) throws EOFException {
        try {
            switch (this.kind) {
                case 0: {
                    AppHelper appHelper = this.owner;
                    int code = response.code();
                    // Only exactly 200 counts as success; for example, a 201 goes to onError with
                    // 201 and the response's status message.
                    if (code == 200) {
                        ResponseBody responseBody = response.body();
                        // string() reads the whole body; a body that is not a JSON object makes
                        // the constructor throw JSONException, which reaches the catch below.
                        JSONObject json = new JSONObject(responseBody != null ? responseBody.string() : null);
                        appHelper.onSuccess.invoke(json);
                    } else {
                        appHelper.onError.invoke(code, response.message());
                    }
                    return;
                }
                case 1: {
                    AppHelper appHelper = this.owner;
                    int code = response.code();
                    if (code == 200) {
                        ResponseBody responseBody = response.body();
                        JSONObject json = new JSONObject(responseBody != null ? responseBody.string() : null);
                        appHelper.onSuccess.invoke(json);
                    } else {
                        appHelper.onError.invoke(code, response.message());
                    }
                    return;
                }
                default: {
                    AppHelper appHelper = this.owner;
                    int code = response.code();
                    if (code == 200) {
                        ResponseBody responseBody = response.body();
                        JSONObject json = new JSONObject(responseBody != null ? responseBody.string() : null);
                        appHelper.onSuccess.invoke(json);
                    } else {
                        appHelper.onError.invoke(code, response.message());
                    }
                    return;
                }
            }
        } catch (Throwable t) {
            // The catch also covers JSONException and IOException from reading the body;
            // sneakyThrow lets these checked exceptions escape although only EOFException is
            // declared.
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown unchanged; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
