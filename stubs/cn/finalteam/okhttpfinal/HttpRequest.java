// Stand-in for OkHttpFinal 2.0 (cn.finalteam.okhttpfinal): sends a GET through OkHttp 3 with the params as
// query parameters and the params' headers, and calls the callback back on the main thread: onStart,
// then onSuccess with the parsed body (HTTP 2xx) or onFailure(code, message), then onFinish.
package cn.finalteam.okhttpfinal;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class HttpRequest {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static OkHttpClient sClient;

    private static synchronized OkHttpClient client() {
        if (sClient == null) {
            sClient = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
        return sClient;
    }

    public static void get(String url, BaseHttpRequestCallback<?> callback) {
        get(url, null, callback);
    }

    public static void get(String url, RequestParams params, final BaseHttpRequestCallback<?> callback) {
        final BaseHttpRequestCallback<?> cb = callback != null ? callback : new BaseHttpRequestCallback<Object>();
        MAIN.post(cb::onStart);
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
        if (parsed == null) {
            MAIN.post(() -> {
                cb.onFailure(BaseHttpRequestCallback.ERROR_RESPONSE_UNKNOWN, "url 无效: " + url);
                cb.onFinish();
            });
            return;
        }
        HttpUrl.Builder urlBuilder = parsed.newBuilder();
        if ("".equals(parsed.encodedQuery())) {
            urlBuilder.query(null); // a bare trailing "?"
        }
        Request.Builder request = new Request.Builder();
        if (params != null) {
            for (String[] pair : params.params) {
                urlBuilder.addQueryParameter(pair[0], pair[1]);
            }
            for (Map.Entry<String, String> header : params.headers.entrySet()) {
                request.addHeader(header.getKey(), header.getValue());
            }
        }
        request.url(urlBuilder.build()).get();
        client().newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                final int code = e instanceof SocketTimeoutException
                        ? BaseHttpRequestCallback.ERROR_RESPONSE_TIMEOUT : BaseHttpRequestCallback.ERROR_RESPONSE_UNKNOWN;
                final String msg = e.getMessage() == null ? e.toString() : e.getMessage();
                MAIN.post(() -> {
                    cb.onFailure(code, msg);
                    cb.onFinish();
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                final int code = response.code();
                String body = null;
                try (ResponseBody responseBody = response.body()) {
                    body = responseBody == null ? null : responseBody.string();
                } catch (IOException ignored) {
                }
                final String text = body;
                final boolean ok = response.isSuccessful();
                final String message = response.message();
                MAIN.post(() -> {
                    if (!ok) {
                        cb.onFailure(code, message);
                    } else if (text == null || text.isEmpty()) {
                        cb.onFailure(BaseHttpRequestCallback.ERROR_RESPONSE_NULL, "返回数据为空");
                    } else {
                        cb.deliverSuccess(text);
                    }
                    cb.onFinish();
                });
            }
        });
    }
}
