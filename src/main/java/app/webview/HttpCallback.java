package app.webview;

import app.callbacks.ErrorCallback;
import app.callbacks.SuccessCallback;
import kotlin.jvm.internal.Intrinsics;
import app.core.AppHelper;
import app.net.HttpResponse;
import app.net.HttpResponseBody;
import app.netcall.HttpCall;

import java.io.EOFException;
import java.io.IOException;

import org.json.JSONObject;

/**
 * Every kind takes the same path, so behavior does not depend on kind.
 */
public final class HttpCallback {

    public final int kind;
    public final AppHelper owner;

    public HttpCallback(AppHelper appHelper, int i) {
        this.kind = i;
        this.owner = appHelper;
    }

    /**
     * Transport failures report code -1, which no HTTP status uses, so callers can tell them from
     * server replies.
     */
    public final void onFailure(HttpCall call, IOException e) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(call, "call");
                ((ErrorCallback) this.owner.third).onError(-1, e.getMessage());
                return;
            case 1:
                Intrinsics.checkNotNullParameter(call, "call");
                ((ErrorCallback) this.owner.third).onError(-1, e.getMessage());
                return;
            default:
                Intrinsics.checkNotNullParameter(call, "call");
                ((ErrorCallback) this.owner.third).onError(-1, e.getMessage());
                return;
        }
    }

    public final void onResponse(HttpCall call, HttpResponse response) throws EOFException {
        try {
            switch (this.kind) {
                case 0: {
                    AppHelper appHelper = this.owner;
                    int code = response.code;
                    // Only 200 counts as success; other 2xx codes, such as 204, go to the error
                    // callback with the server's status message.
                    if (code == 200) {
                        HttpResponseBody responseBody = response.body;
                        // A body that is not valid JSON throws before any callback runs.
                        JSONObject jSONObject = new JSONObject(responseBody != null ? responseBody.string() : null);
                        ((SuccessCallback) appHelper.extra).onSuccess(jSONObject);
                    } else {
                        ((ErrorCallback) appHelper.third).onError(code, response.message);
                    }
                    return;
                }
                case 1: {
                    AppHelper appHelper = this.owner;
                    int code = response.code;
                    if (code == 200) {
                        HttpResponseBody responseBody = response.body;
                        JSONObject jSONObject = new JSONObject(responseBody != null ? responseBody.string() : null);
                        ((SuccessCallback) appHelper.extra).onSuccess(jSONObject);
                    } else {
                        ((ErrorCallback) appHelper.third).onError(code, response.message);
                    }
                    return;
                }
                default: {
                    AppHelper appHelper = this.owner;
                    int code = response.code;
                    if (code == 200) {
                        HttpResponseBody responseBody = response.body;
                        JSONObject jSONObject = new JSONObject(responseBody != null ? responseBody.string() : null);
                        ((SuccessCallback) appHelper.extra).onSuccess(jSONObject);
                    } else {
                        ((ErrorCallback) appHelper.third).onError(code, response.message);
                    }
                    return;
                }
            }
        } catch (Throwable t) {
            // Checked exceptions such as JSONException leave unwrapped, with their original type,
            // although only EOFException is declared.
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original object is thrown; the return type
        // lets callers write throw.
        throw (T) thrown;
    }
}
