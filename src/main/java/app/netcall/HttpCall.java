package app.netcall;

import okhttp3.Call;

/** The OkHttp call a reply belongs to. */
public final class HttpCall {
    public final Call call;

    public HttpCall(Call call) {
        this.call = call;
    }
}
