/*
 * Stand-in for the DataSnap REST server that the app's NetManager calls (the real one cannot be
 * had here). It serves http://<games.example>:6818/datasnap/rest/TResult_ServerMethods1/<Method>/...
 * from an in-memory store seeded from seed.json, answering in the DataSnap envelope
 * {"result":[{"Ret":..,"Msg":..,"Data":..}]}. Each area's methods are registered from their own file.
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class DataSnapServer {

    public static final String HOST = "games.example";
    public static final int PORT = 6818;
    private static final String PREFIX = "/datasnap/rest/TResult_ServerMethods1/";

    /** One DataSnap server method. */
    public interface Method {
        Reply call(Call call);
    }

    /** A request: the method's path parameters (after the client ip), decoded, and the body. */
    public static class Call {
        public final List<String> params;
        public final String body;

        Call(List<String> params, String body) {
            this.params = params;
            this.body = body;
        }

        /** Parameter i, "" when the path has fewer. */
        public String p(int i) {
            return i < params.size() ? params.get(i) : "";
        }
    }

    /** The envelope's Ret, Msg and Data. */
    public static class Reply {
        final int ret;
        final String msg;
        final Object data;

        Reply(int ret, String msg, Object data) {
            this.ret = ret;
            this.msg = msg;
            this.data = data;
        }
    }

    public static Reply ok(Object data) {
        return new Reply(0, "成功", data);
    }

    public static Reply fail(int ret, String msg) {
        return new Reply(ret, msg, null);
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private final Map<String, Method> methods = new HashMap<>();
    private final Store store;
    private HttpServer http;

    public DataSnapServer(Store store) {
        this.store = store;
        AccountMethods.register(this, store);
        HomeMethods.register(this, store);
        RegistrationMethods.register(this, store);
        LookupMethods.register(this, store);
        StaffMethods.register(this, store);
        CoachRecordMethods.register(this, store);
        CentreMethods.register(this, store);
        EntryMethods.register(this, store);
    }

    public void register(String name, Method method) {
        methods.put(name, method);
    }

    public Store store() {
        return store;
    }

    public DataSnapServer start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName(HOST), PORT), 0);
        http.createContext(PREFIX, this::handle);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
        return this;
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
            http = null;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        // Split before decoding, keeping empty segments: an empty parameter is a value.
        String raw = exchange.getRequestURI().getRawPath().substring(PREFIX.length());
        List<String> segments = new ArrayList<>(Arrays.asList(raw.split("/", -1)));
        String name = segments.remove(0);
        if (!segments.isEmpty()) {
            segments.remove(0); // the client ip
        }
        List<String> params = new ArrayList<>();
        for (String s : segments) {
            params.add(URLDecoder.decode(s, "UTF-8"));
        }
        String body = read(exchange.getRequestBody());
        Method method = methods.get(name);
        JsonObject envelope = new JsonObject();
        int status = 200;
        if (method == null) {
            status = 404;
        } else {
            Reply reply;
            synchronized (store) {
                reply = method.call(new Call(params, body));
            }
            JsonObject result = new JsonObject();
            result.addProperty("Ret", reply.ret);
            result.addProperty("Msg", reply.msg);
            result.add("Data", GSON.toJsonTree(reply.data));
            com.google.gson.JsonArray array = new com.google.gson.JsonArray();
            array.add(result);
            envelope.add("result", array);
        }
        byte[] out = GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /** Runs the stand-in alone until the process is stopped. */
    public static void main(String[] args) throws Exception {
        new DataSnapServer(Store.seeded()).start();
        System.out.println("DataSnap stand-in listening on " + HOST + ":" + PORT);
        Thread.currentThread().join();
    }
}
