package app.net;

import java.io.IOException;

import okhttp3.ResponseBody;

/** The body of a reply, read once as text. */
public final class HttpResponseBody {
    private final ResponseBody body;

    public HttpResponseBody(ResponseBody body) {
        this.body = body;
    }

    public String string() throws IOException {
        return body.string();
    }
}
