package app.headers;

import app.model.LoginData;
import okhttp3.Headers;

/**
 * Headers every request carries: the user key the SignIn reply gave (empty before sign-in).
 */
public final class HeaderValues {
    private HeaderValues() {
    }

    public static Headers headers() {
        LoginData data = LoginData.instance;
        return Headers.of("X-User-Key", data == null || data.userKey == null ? "" : data.userKey);
    }
}
