/*
 * Stand-in for the app's HTTP backend, which cannot be had: a small server on the JDK's own HTTP
 * server that answers the endpoints the app's Retrofit interfaces call, from the data file
 * stubs/resources/stubs/backend/data.json. It listens on this machine only.
 * Run: java -cp <classpath> stubs.backend.BackendServer [port [requestKey]]
 * (prints the address it listens on; requestKey is the app's setting of that name, read from
 * src/main/assets/project.properties when not given).
 */
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Each request first checks the byte-content map by path and, on a hit, answers with those bytes
 * and a content type guessed from the path; otherwise the body is parsed as JSON or form fields,
 * JSON bodies have their non-plain values AES-decrypted while a requestKey is set, and the path's
 * Route is called. Every answer is HTTP 200 with a JSON envelope of code, msg and, on success,
 * data, so failures show only in that code. Routes read and change the loaded data object in
 * memory and share the one-time verify codes per mobile. start must run before address, which
 * reads the bound port.
 */
public final class BackendServer {

    /** One endpoint: reads the call, returns the "data" of a successful answer. */
    public interface Route {
        Object handle(Call call) throws ApiError;
    }

    /** An answer with a failure code and message. */
    public static final class ApiError extends Exception {
        public final int code;

        public ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** The parameters of a request, from its JSON or form body, and its headers. */
    public static final class Call {
        public final String path;
        public final Map<String, String> params;
        public final Map<String, String> headers;

        Call(String path, Map<String, String> params, Map<String, String> headers) {
            this.path = path;
            this.params = params;
            this.headers = headers;
        }

        public String param(String name) {
            String value = params.get(name);
            return value != null ? value : headers.get(name);
        }
    }

    /** What the app's interceptor leaves unencrypted: these keys, and every value on these paths. */
    private static final Set<String> PLAIN_KEYS =
            Set.of("appClient", "channel", "version", "token", "projectId", "doublePointSecret");
    private static final List<String> PLAIN_PATHS =
            List.of("login/doRegisterByWechat", "login/doRegisterByMobile", "login/sendVerifyCode");

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> verifyCodes = new ConcurrentHashMap<>();
    private volatile String requestKey;
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final JsonObject data;
    private HttpServer server;

    public BackendServer() {
        InputStream in = BackendServer.class.getResourceAsStream("data.json");
        data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        accountRoutes();
        productRoutes();
        AdRoutes.install(this);
    }

    /** The app's requestKey setting; JSON bodies are decrypted with it while it is set. */
    public void requestKey(String key) {
        requestKey = key;
    }

    /** The code last sent to this mobile and not used yet, or null. */
    public String verifyCode(String mobile) {
        return verifyCodes.get(mobile);
    }

    /** The data file, as loaded; routes read and change it in memory. */
    public JsonObject data() {
        return data;
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** Serves content as it is (an image, a video, a page) at path. */
    public void file(String path, byte[] content) {
        files.put(path, content);
    }

    public synchronized int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        server.start();
        return server.getAddress().getPort();
    }

    /** The base URL, with a trailing slash, as the app's host setting takes it. */
    public String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] file = files.get(path);
        if (file != null) {
            String type = URLConnection.guessContentTypeFromName(path);
            exchange.getResponseHeaders().set("Content-Type", type != null ? type : "application/octet-stream");
            exchange.sendResponseHeaders(200, file.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(file);
            }
            return;
        }
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> headers = new LinkedHashMap<>();
        exchange.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.get(0)));
        Call call = new Call(path, parseBody(body), headers);
        JsonObject answer = new JsonObject();
        Route route = routes.get(path);
        try {
            if (body.trim().startsWith("{")) {
                decrypt(call);
            }
            if (route == null) {
                throw new ApiError(404, "no such endpoint: " + path);
            }
            Object result = route.handle(call);
            answer.addProperty("code", 200);
            answer.addProperty("msg", "success");
            answer.add("data", result instanceof JsonElement ? (JsonElement) result : gson.toJsonTree(result));
        } catch (ApiError e) {
            answer.addProperty("code", e.code);
            answer.addProperty("msg", e.getMessage());
        }
        byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
        System.out.println("backend: " + path + " " + call.params.keySet() + " -> " + answer.get("code"));
    }

    /**
     * Undoes the app's request encryption (AESUtil): a value is Base64 of a 16-byte IV followed by
     * the AES/CBC/PKCS5 cipher text, under the UTF-8 bytes of the requestKey setting.
     */
    private void decrypt(Call call) throws ApiError {
        String key = requestKey;
        if (key == null || key.isEmpty() || PLAIN_PATHS.stream().anyMatch(call.path::contains)) {
            return;
        }
        for (Map.Entry<String, String> e : call.params.entrySet()) {
            if (e.getValue() == null || PLAIN_KEYS.contains(e.getKey())) {
                continue;
            }
            try {
                byte[] bytes = Base64.getDecoder().decode(e.getValue());
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                        new IvParameterSpec(bytes, 0, 16));
                e.setValue(new String(cipher.doFinal(bytes, 16, bytes.length - 16), StandardCharsets.UTF_8));
            } catch (GeneralSecurityException | IllegalArgumentException ex) {
                throw new ApiError(400, "cannot decrypt parameter " + e.getKey());
            }
        }
    }

    /** Login by verify code, guest login and unregister; users live in data().users. */
    private void accountRoutes() {
        route("/login/sendVerifyCode", call -> {
            String mobile = call.param("mobile");
            if (mobile == null || !mobile.matches("1\\d{10}")) {
                throw new ApiError(400, "手机号格式不正确");
            }
            String code = String.format("%06d", random.nextInt(1_000_000));
            verifyCodes.put(mobile, code);
            System.out.println("backend: verify code for " + mobile + " is " + code);
            return null;
        });
        route("/login/doRegisterByMobile", call -> {
            String mobile = call.param("mobile");
            String code = mobile == null ? null : verifyCodes.get(mobile);
            if (code == null || !code.equals(call.param("verifyCode"))) {
                throw new ApiError(1001, "验证码错误");
            }
            verifyCodes.remove(mobile);
            JsonObject user = findUser(u -> mobile.equals(string(u, "mobile")));
            if (user == null) {
                user = newUser("用户");
                user.addProperty("mobile", mobile);
            }
            return login(user);
        });
        route("/login/doRegisterTourist", call -> {
            String deviceId = call.params.get("deviceId");
            JsonObject user = deviceId == null ? null
                    : findUser(u -> string(u, "mobile") == null && deviceId.equals(string(u, "deviceId")));
            if (user == null) {
                user = newUser("游客");
                user.addProperty("deviceId", deviceId);
            }
            return login(user);
        });
        route("/center/unregister", call -> {
            String token = call.param("token");
            JsonObject user = token == null ? null : findUser(u -> token.equals(string(u, "token")));
            if (user == null) {
                throw new ApiError(401, "请先登录");
            }
            data.getAsJsonArray("users").remove(user);
            return user;
        });
    }

    /** Banners, types, second-level types, products, and the extra-info rows of a project. */
    private void productRoutes() {
        route("/product/getBanner", call -> data.get("banners"));
        route("/product/getType", call -> data.get("types"));
        route("/product/getTypeSecond", call -> select("typeSeconds", "parentId", number(call, "secid")));
        route("/product/getAll", call -> select("products", "classId", number(call, "type")));
        route("/api/app/getAppExtraInfo", call -> {
            for (JsonElement e : data.getAsJsonArray("extraInfo")) {
                JsonObject info = e.getAsJsonObject();
                if (string(info, "projectId").equals(call.param("projectId"))
                        && string(info, "appClient").equals(call.param("appClient"))) {
                    JsonObject answer = new JsonObject();
                    answer.add("list", info.get("list"));
                    return answer;
                }
            }
            throw new ApiError(404, "no extra info for project " + call.param("projectId"));
        });
    }

    private JsonObject findUser(Predicate<JsonObject> match) {
        for (JsonElement e : data.getAsJsonArray("users")) {
            if (match.test(e.getAsJsonObject())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject newUser(String nickname) {
        int id = 10000;
        for (JsonElement e : data.getAsJsonArray("users")) {
            id = Math.max(id, e.getAsJsonObject().get("id").getAsInt());
        }
        JsonObject user = new JsonObject();
        user.addProperty("id", id + 1);
        user.addProperty("nickname", nickname + (id + 1));
        user.addProperty("headImgUrl", "");
        data.getAsJsonArray("users").add(user);
        return user;
    }

    /** Issues a new token to the user; the answer is the user, as the app's LoginResponse reads it. */
    private static JsonObject login(JsonObject user) {
        user.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        return user;
    }

    private JsonArray select(String list, String field, int value) {
        JsonArray found = new JsonArray();
        for (JsonElement e : data.getAsJsonArray(list)) {
            if (e.getAsJsonObject().get(field).getAsInt() == value) {
                found.add(e);
            }
        }
        return found;
    }

    private static int number(Call call, String name) throws ApiError {
        try {
            return Integer.parseInt(call.param(name));
        } catch (NumberFormatException e) {
            throw new ApiError(400, "bad " + name + ": " + call.param(name));
        }
    }

    private static String string(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /** A JSON object body (the app's interceptor) or a form body (the ad and extra-info calls). */
    private static Map<String, String> parseBody(String body) {
        Map<String, String> params = new LinkedHashMap<>();
        String text = body.trim();
        if (text.startsWith("{")) {
            JsonParser.parseString(text).getAsJsonObject().entrySet()
                    .forEach(e -> params.put(e.getKey(), e.getValue().isJsonNull() ? null : e.getValue().getAsString()));
        } else if (!text.isEmpty()) {
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                params.put(key, value);
            }
        }
        return params;
    }

    public static void main(String[] args) throws IOException {
        BackendServer backend = new BackendServer();
        Properties settings = new Properties();
        Path project = Path.of("src/main/assets/project.properties");
        if (args.length > 1) {
            settings.setProperty("requestKey", args[1]);
        } else if (Files.exists(project)) {
            try (InputStream in = Files.newInputStream(project)) {
                settings.load(in);
            }
        }
        backend.requestKey(settings.getProperty("requestKey"));
        backend.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("backend listening on " + backend.address());
    }
}
