// Stand-in for the app's backend server: one request as the endpoints read it. Query parameters,
// a form body, the top level of a JSON body and the plain fields of a multipart body all land in
// one parameter map; uploaded files are kept apart; the "token" header names the logged-in user.
package com.melvifen.by.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Req {

    /** An uploaded file: the part's name, its file name and its bytes. */
    public static class Upload {
        public final String field, fileName;
        public final byte[] bytes;

        Upload(String field, String fileName, byte[] bytes) {
            this.field = field;
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    public final String method;
    public final String token;
    public final Map<String, String> params = new HashMap<>();
    public final List<Upload> uploads = new ArrayList<>();
    /** The JSON body when there was one (for arrays such as imgList). */
    public JsonObject json;
    /** The body as text (a JSON array body such as circle/update's). */
    public String body = "";
    /** The logged-in user named by the token header, or null. */
    public Store.User user;
    private final Store store;

    Req(HttpExchange ex, Store store) throws IOException {
        this.store = store;
        method = ex.getRequestMethod();
        parseForm(ex.getRequestURI().getRawQuery());
        String t = null;
        List<String> tokens = ex.getRequestHeaders().get("token");
        if (tokens != null) {
            // the app may send the header twice (its interceptor appends one); the first non-empty wins
            for (String v : tokens) {
                if (v != null && !v.isEmpty() && t == null) {
                    t = v;
                }
            }
        }
        token = t;
        byte[] body = BackendStandIn.readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (body.length == 0) {
            return;
        }
        this.body = new String(body, StandardCharsets.UTF_8);
        if (type.contains("multipart/")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        } else if (type.contains("json") || (body[0] == '{')) {
            JsonElement e = JsonParser.parseString(this.body);
            if (e.isJsonObject()) {
                json = e.getAsJsonObject();
                for (Map.Entry<String, JsonElement> en : json.entrySet()) {
                    if (en.getValue().isJsonPrimitive()) {
                        params.put(en.getKey(), en.getValue().getAsString());
                    }
                }
            }
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8));
        }
    }

    private void parseForm(String s) throws IOException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
            String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8");
            params.put(k, v);
        }
    }

    /** Splits a multipart body at its boundary; parts with a file name are uploads, others fields. */
    private void parseMultipart(byte[] body, String boundary) {
        String text = new String(body, StandardCharsets.ISO_8859_1);   // one char per byte
        String mark = "--" + boundary;
        int at = text.indexOf(mark);
        while (at >= 0) {
            int start = at + mark.length();
            if (text.startsWith("--", start)) {
                break;
            }
            int next = text.indexOf(mark, start);
            if (next < 0) {
                break;
            }
            String part = text.substring(start + 2, next - 2);           // drop CRLF after mark and before next
            int split = part.indexOf("\r\n\r\n");
            if (split >= 0) {
                String head = part.substring(0, split);
                String content = part.substring(split + 4);
                String name = headerValue(head, "name=\"");
                String file = headerValue(head, "filename=\"");
                if (file != null) {
                    uploads.add(new Upload(name, file, content.getBytes(StandardCharsets.ISO_8859_1)));
                } else if (name != null) {
                    params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
            at = next;
        }
    }

    private static String headerValue(String head, String key) {
        int i = head.indexOf(key);
        if (i < 0 || (key.startsWith("name") && i > 0 && head.charAt(i - 1) != ' ' && head.charAt(i - 1) != ';')) {
            return null;
        }
        int end = head.indexOf('"', i + key.length());
        return head.substring(i + key.length(), end);
    }

    public String str(String key) {
        return params.get(key);
    }

    public String str(String key, String def) {
        String v = params.get(key);
        return v == null || v.isEmpty() ? def : v;
    }

    public int num(String key, int def) {
        String v = params.get(key);
        try {
            return v == null || v.isEmpty() ? def : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The first of several names the app uses for the same value (roomId / roomid ...). */
    public int num(int def, String... keys) {
        for (String k : keys) {
            if (params.containsKey(k)) {
                return num(k, def);
            }
        }
        return def;
    }

    /** A required number; a missing one answers code 1 with the given message. */
    public int need(String key, String msg) {
        int v = num(key, Integer.MIN_VALUE);
        if (v == Integer.MIN_VALUE) {
            throw new Api.ApiError(1, msg);
        }
        return v;
    }

    /** A JSON-body array of strings (imgList), or the comma list in a plain parameter. */
    public List<String> list(String key) {
        List<String> out = new ArrayList<>();
        if (json != null && json.has(key) && json.get(key).isJsonArray()) {
            json.get(key).getAsJsonArray().forEach(e -> out.add(e.getAsString()));
        } else if (params.get(key) != null && !params.get(key).isEmpty()) {
            Collections.addAll(out, params.get(key).replace("[", "").replace("]", "").split(","));
        }
        return out;
    }

    /** The logged-in user; without one the app is told to log in again (code 401). */
    public Store.User me() {
        if (user == null) {
            throw new Api.ApiError(401, token == null ? "请先登录" : "登录已失效，请重新登录");
        }
        return user;
    }

    /** The user the request names, or the logged-in user when it names none. */
    public Store.User userOr(String... keys) {
        int id = num(0, keys);
        if (id == 0 || (user != null && id == user.id)) {
            return me();
        }
        return store.user(id);
    }

    public int pageIndex() {
        return Math.max(1, num(1, "pageIndex", "currentPage", "page", "pageNum"));
    }

    public int pageSize() {
        return Math.max(1, num(20, "pageSize", "size", "limit"));
    }
}
