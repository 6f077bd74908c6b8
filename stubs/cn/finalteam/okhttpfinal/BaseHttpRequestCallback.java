// Stand-in for OkHttpFinal 2.0 (cn.finalteam.okhttpfinal): hears how a request goes, on the main thread.
// The body is handed to onSuccess as T: the raw text for String, an org.json JSONObject for JSONObject,
// otherwise parsed with Gson into T (read from the subclass's type argument).
package cn.finalteam.okhttpfinal;

import com.google.gson.Gson;

import org.json.JSONObject;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class BaseHttpRequestCallback<T> {

    public static final int ERROR_RESPONSE_NULL = 1001;
    public static final int ERROR_RESPONSE_JSON_EXCEPTION = 1002;
    public static final int ERROR_RESPONSE_UNKNOWN = 1003;
    public static final int ERROR_RESPONSE_TIMEOUT = 1004;

    protected Type type;

    public BaseHttpRequestCallback() {
        Type superclass = getClass().getGenericSuperclass();
        type = superclass instanceof ParameterizedType
                ? ((ParameterizedType) superclass).getActualTypeArguments()[0] : String.class;
    }

    public void onStart() {
    }

    public void onFinish() {
    }

    protected void onSuccess(T t) {
    }

    public void onFailure(int errorCode, String msg) {
    }

    /** Turns the body into T; throws when it does not parse. */
    @SuppressWarnings("unchecked")
    T parse(String body) throws Exception {
        if (type == String.class || type == Object.class || !(type instanceof Class || type instanceof ParameterizedType)) {
            return (T) body;
        }
        if (type == JSONObject.class) {
            return (T) new JSONObject(body);
        }
        return new Gson().fromJson(body, type);
    }

    void deliverSuccess(String body) {
        T result;
        try {
            result = parse(body);
        } catch (Exception e) {
            onFailure(ERROR_RESPONSE_JSON_EXCEPTION, "数据解析失败: " + e.getMessage());
            return;
        }
        if (result == null) {
            onFailure(ERROR_RESPONSE_NULL, "返回数据为空");
        } else {
            onSuccess(result);
        }
    }
}
