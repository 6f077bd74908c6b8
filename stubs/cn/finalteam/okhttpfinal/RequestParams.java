// Stand-in for OkHttpFinal 2.0 (cn.finalteam.okhttpfinal): the parameters and headers of one request.
package cn.finalteam.okhttpfinal;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RequestParams {

    /** name / value pairs, in the order added (a name may repeat) */
    final List<String[]> params = new ArrayList<>();
    final Map<String, String> headers = new LinkedHashMap<>();

    public RequestParams() {
    }

    public void addFormDataPart(String key, String value) {
        if (key != null && value != null) {
            params.add(new String[]{key, value});
        }
    }

    public void addFormDataPart(String key, int value) {
        addFormDataPart(key, String.valueOf(value));
    }

    public void addFormDataPart(String key, long value) {
        addFormDataPart(key, String.valueOf(value));
    }

    public void addFormDataPart(String key, boolean value) {
        addFormDataPart(key, String.valueOf(value));
    }

    public void addHeader(String key, String value) {
        if (key != null && value != null) {
            headers.put(key, value);
        }
    }
}
