// Stand-in for the app's backend server (the HTTP API under /zsc/ that BanyouRequeseInterface and
// mvvm/apiservice/* call). The real server cannot be had, so this one keeps its state in memory
// (Store), runs on 127.0.0.1 on a free port, and answers in the JSON the app's beans read:
// {"code":0,"msg":"...","data":...} or {"code":0,"page":{"list":[...]}}. The app reaches it through
// its own setting: store baseUrl() as "httpCN" (SPCommenUtils) and BanyouModule builds
// baseUrl() + "zsc/" from it. It also serves the pictures its records name (/img/NAME.png, a plain
// coloured square), the files uploaded to upload/uploadFiles (/files/N.ext), a placeholder for
// each file it hands out itself (Store.file: an animation, a song, a release) and a live's stream
// (/live/ROOMID.flv) while the live runs.
package com.melvifen.by.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class BackendStandIn {

    /** One endpoint: reads the request, returns the whole answer (see Api.ok / Api.page). */
    public interface Endpoint {
        Map<String, Object> call(Req r);
    }

    private final HttpServer server;
    private final ExecutorService executor;
    private final Store store;
    private final RoomApi rooms;
    private final Map<String, Endpoint> routes = new HashMap<>();
    private final List<String> unknownCalls = Collections.synchronizedList(new ArrayList<>());
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    private BackendStandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // each test has a server of its own, the IM service's side included
        com.tencent.imsdk.IMCore.get().reset();
        store = new Store("http://127.0.0.1:" + server.getAddress().getPort() + "/");
        new UserApi(store).routes(this);
        new HomeApi(store).routes(this);
        new DynamicApi(store).routes(this);
        rooms = new RoomApi(store);
        rooms.routes(this);
        com.tencent.imsdk.IMCore.get().addObserver(rooms.push.groupJoins);
        new RoomAdminApi(store).routes(this);
        new RoomPlayApi(store).routes(this);
        new WalletApi(store).routes(this);
        new OrderApi(store).routes(this);
        new ProfileApi(store).routes(this);
        new SettingsApi(store).routes(this);
        new LiveApi(store).routes(this);
        new ExploreApi(store).routes(this);
        new FountainApi(store).routes(this);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::serve);
    }

    /** Starts a server with freshly seeded state. */
    public static BackendStandIn start() {
        try {
            BackendStandIn b = new BackendStandIn();
            b.server.start();
            return b;
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in cannot start", e);
        }
    }

    /** The server's root, e.g. "http://127.0.0.1:PORT/": the value the app stores as "httpCN". */
    public String baseUrl() {
        return store.root;
    }

    /** The state, for tests that look behind the API. */
    public Store store() {
        return store;
    }

    /** Paths the app asked for that this stand-in does not answer (they got HTTP 404). */
    public List<String> unknownCalls() {
        return new ArrayList<>(unknownCalls);
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
        com.tencent.imsdk.IMCore.get().removeObserver(rooms.push.groupJoins);
    }

    void on(String path, Endpoint e) {
        routes.put(path, e);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/img/")) {
                send(ex, 200, "image/png", png(path.substring(5)));
            } else if (path.startsWith("/files/") && store.files.containsKey(path.substring(7))) {
                send(ex, 200, "application/octet-stream", store.files.get(path.substring(7)));
            } else if (path.startsWith("/live/")) {
                // a live's stream (LiveApi's streamUrl): only its FLV header is had here, while the live runs
                boolean on;
                synchronized (store) {
                    on = LiveApi.streaming(store, path.substring(6));
                }
                if (on) {
                    send(ex, 200, "video/x-flv", new byte[]{'F', 'L', 'V', 1, 5, 0, 0, 0, 9, 0, 0, 0, 0});
                } else {
                    sendJson(ex, 404, Api.error(404, "直播已结束"));
                }
            } else if (path.startsWith("/zsc/") && routes.containsKey(path.substring(5))) {
                Req r = new Req(ex, store);
                Map<String, Object> answer;
                synchronized (store) {
                    r.user = store.userByToken(r.token);
                    try {
                        answer = routes.get(path.substring(5)).call(r);
                    } catch (Api.ApiError e) {
                        answer = Api.error(e.code, e.getMessage());
                    }
                }
                sendJson(ex, 200, answer);
            } else {
                unknownCalls.add(ex.getRequestMethod() + " " + path);
                sendJson(ex, 404, Api.error(404, "没有这个接口：" + path));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            sendJson(ex, 500, Api.error(500, "服务器异常：" + e));
        } finally {
            ex.close();
        }
    }

    private void sendJson(HttpExchange ex, int status, Map<String, Object> answer) throws IOException {
        send(ex, status, "application/json;charset=UTF-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** A 64x64 square in a colour taken from the picture's name, so each picture looks different. */
    private static byte[] png(String name) throws IOException {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB);
        int rgb = 0x404040 | (name.hashCode() & 0xBFBFBF);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
