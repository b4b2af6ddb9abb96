package app.webview;

import app.builders.RequestBuilder;
import app.headers.HeaderValues;
import app.net.HttpInterceptor;
import app.net.HttpResponse;
import app.netchain.HttpChain;

public final class HeaderInterceptor implements HttpInterceptor {

  //ヘッダーに追加
  @Override
  public HttpResponse intercept(HttpChain chain) {
      RequestBuilder newRequest = chain.request.newBuilder();
      newRequest.headers(HeaderValues.headerValue());
      // The rebuilt request, not the incoming one, continues down the chain.
      return chain.proceed(newRequest.build());
  }
}
