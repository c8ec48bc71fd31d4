// Stand-in for the club's backend server, not the real one: a small local HTTP server for tests and
// the start command. The app keeps its URLs; the JVM proxy setting sends every request here.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * POST bodies {"interface":..,"method":M,"parameters":{..}} are answered {"Successful":true,"Value":V}
 * where V comes from {@link #put} (set in code) or else from the file M.json in the data folder. When
 * that JSON is an object with a top-level "Successful" key it is sent as the whole response. A method
 * without data gets {"Successful":false,"Value":"No data for M"}. Every GET gets a placeholder PNG.
 * Data is read leniently (Gson), so data files may begin with // comments.
 */
public class BackendStub {

    /** The data that ships with the stand-in (relative to the project folder). */
    public static final File SHIPPED_DATA = new File("stubs/backend/data");

    /** One request as the app sent it. */
    public static class Request {
        public final String httpMethod;
        public final String url;
        public final String path;
        public final String method;
        public final String parameters;

        Request(String httpMethod, String url, String path, String method, String parameters) {
            this.httpMethod = httpMethod;
            this.url = url;
            this.path = path;
            this.method = method;
            this.parameters = parameters;
        }

        /** A parameter's value as text, or null when it was not sent. */
        public String param(String key) {
            if (parameters == null) return null;
            JsonElement e = JsonParser.parseString(parameters).getAsJsonObject().get(key);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        @Override
        public String toString() {
            return httpMethod + " " + url + " " + method + " " + parameters;
        }
    }

    private final File dataDir;
    private final Map<String, String> data = new ConcurrentHashMap<String, String>();
    private final List<Request> requests = new CopyOnWriteArrayList<Request>();
    private HttpServer server;
    private ExecutorService executor;
    private byte[] png;

    /** dataDir may be null: then only the data put in code is answered. */
    public BackendStub(File dataDir) {
        this.dataDir = dataDir;
    }

    /** Starts the stand-in on a free port and points the JVM's HTTP proxy at it. */
    public static BackendStub startProxied(File dataDir) throws IOException {
        BackendStub stub = new BackendStub(dataDir);
        stub.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(stub.getPort()));
        // empty, so that localhost-like hosts go through the proxy too
        System.setProperty("http.nonProxyHosts", "");
        return stub;
    }

    /**
     * Stops the stand-in. The proxy setting stays on its closed port, so that a request made after this fails at
     * once instead of going to a host that the app names.
     */
    public static void stopProxied(BackendStub stub) {
        if (stub != null) stub.stop();
    }

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stub");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        if (server != null) server.stop(0);
        if (executor != null) executor.shutdownNow();
        server = null;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** Sets the answer of a method: its Value as JSON (or plain text), or a whole response. */
    public void put(String method, String json) {
        data.put(method, json);
    }

    public void clearData() {
        data.clear();
    }

    public List<Request> getRequests() {
        return new ArrayList<Request>(requests);
    }

    public void clearRequests() {
        requests.clear();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            String url = ex.getRequestURI().toString();
            String path = ex.getRequestURI().getPath();
            if ("GET".equals(ex.getRequestMethod())) {
                requests.add(new Request("GET", url, path, null, null));
                send(ex, "image/png", placeholderPng());
                return;
            }
            String method = null;
            String parameters = null;
            try {
                JsonObject req = JsonParser.parseString(body).getAsJsonObject();
                method = req.has("method") ? req.get("method").getAsString() : null;
                parameters = req.has("parameters") ? req.get("parameters").toString() : null;
            } catch (RuntimeException notJson) {
                // not a JSON body: recorded without a method, answered as a method without data
            }
            requests.add(new Request(ex.getRequestMethod(), url, path, method, parameters));
            send(ex, "application/json; charset=utf-8", answer(method).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private String answer(String method) throws IOException {
        String text = method == null ? null : data.get(method);
        if (text == null && method != null && dataDir != null) {
            File file = new File(dataDir, method + ".json");
            if (file.isFile()) text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        }
        JsonObject response = new JsonObject();
        if (text == null) {
            response.addProperty("Successful", false);
            response.addProperty("Value", "No data for " + method);
            return response.toString();
        }
        JsonElement value;
        try {
            value = JsonParser.parseString(text);
        } catch (RuntimeException plainText) {
            value = new JsonPrimitive(text);
        }
        if (value.isJsonObject() && value.getAsJsonObject().has("Successful")) return value.toString();
        response.addProperty("Successful", true);
        response.add("Value", value);
        return response.toString();
    }

    private synchronized byte[] placeholderPng() throws IOException {
        if (png == null) {
            BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 16; x++) {
                for (int y = 0; y < 16; y++) image.setRGB(x, y, 0x5B8DC9);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            png = out.toByteArray();
        }
        return png;
    }

    private static void send(HttpExchange ex, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
