/*
 * OkHttp interceptor that rebuilds each outgoing request with the header set from HeaderValues
 * before passing it down the chain.
 */
package app.webview;

import app.headers.HeaderValues;
import java.io.IOException;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class HeaderInterceptor implements Interceptor {

  //ヘッダーに追加
  @Override
  public Response intercept(Chain chain) throws IOException {
      Request.Builder request = chain.request().newBuilder();
      // Request.Builder.headers replaces every existing header rather than adding to them.
      request.headers(HeaderValues.headers());
      return chain.proceed(request.build());
  }
}
