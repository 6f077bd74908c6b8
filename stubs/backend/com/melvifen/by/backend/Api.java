// Stand-in for the app's backend server: what the endpoint classes share — the answer envelopes
// the app's beans read (BaseData code/msg, BaseObject data, page.list beans) and the error that
// turns into code != 0.
package com.melvifen.by.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

abstract class Api {

    /** Answers {"code":code,"msg":msg}; 401 makes the app ask for a new login. */
    static class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    final Store s;

    Api(Store s) {
        this.s = s;
    }

    abstract void routes(BackendStandIn b);

    static Map<String, Object> error(int code, String msg) {
        return obj("code", code, "msg", msg);
    }

    /** {"code":0,"msg":"success"} */
    static Map<String, Object> ok() {
        return obj("code", 0, "msg", "success");
    }

    /** {"code":0,"msg":"success","data":data} */
    static Map<String, Object> ok(Object data) {
        Map<String, Object> m = ok();
        m.put("data", data);
        return m;
    }

    /** ok() plus further top-level keys, for beans that keep their fields beside code. */
    static Map<String, Object> okWith(Object... kv) {
        Map<String, Object> m = ok();
        m.putAll(obj(kv));
        return m;
    }

    /** {"code":0,"page":{"list":[one page],"totalPage":n}} */
    static Map<String, Object> page(Req r, List<?> all) {
        return okWith("page", pageOf(r, all));
    }

    /** {"list":[one page],"totalPage":n} */
    static Map<String, Object> pageOf(Req r, List<?> all) {
        return obj("list", pageList(r, all), "totalPage", (all.size() + r.pageSize() - 1) / r.pageSize());
    }

    /** The page the request asks for (pageIndex / currentPage, pageSize). */
    static <T> List<T> pageList(Req r, List<T> all) {
        int from = Math.min(all.size(), (r.pageIndex() - 1) * r.pageSize());
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + r.pageSize())));
    }

    /** A JSON object from key, value, key, value ...; null values are left out. */
    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            if (kv[i + 1] != null) {
                m.put((String) kv[i], kv[i + 1]);
            }
        }
        return m;
    }

    static ApiError fail(String msg) {
        return new ApiError(1, msg);
    }
}
