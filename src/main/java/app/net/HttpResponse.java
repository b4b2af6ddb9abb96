package app.net;

import okhttp3.Response;

/** The parts of an OkHttp response that HttpCallback reads. */
public final class HttpResponse {
    public final int code;
    public final HttpResponseBody body;
    public final String message;

    public HttpResponse(Response response) {
        this.code = response.code();
        this.body = response.body() != null ? new HttpResponseBody(response.body()) : null;
        this.message = response.message();
    }
}
