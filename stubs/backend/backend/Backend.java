// Stand-in for the app's backend (test and local use only): serves the twelve calls of LoginApi, ServiceApi and
// OccurrenceApi on 127.0.0.1 from the data in seed.json, keeping everything it is sent in memory.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

public final class Backend {

    /** The date form the app parses (util/DateExtensions.kt): ISO 8601 in UTC. */
    static final String ISO_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    private static final String[] PUBLIC_USER_FIELDS =
            {"_id", "firstName", "lastName", "cpf", "registration", "createdAt", "updatedAt", "imageUrl"};
    private static final Pattern SERVICE_CALL = Pattern.compile("/services/([^/]+)/(steps|finish)");

    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Gson gson = new Gson();
    private final File uploadDir;
    private final String base;

    private final List<JsonObject> users = new ArrayList<JsonObject>();
    private final Map<String, JsonObject> types = new LinkedHashMap<String, JsonObject>();
    private final Map<String, JsonObject> services = new LinkedHashMap<String, JsonObject>();
    private final Map<String, JsonObject> sessions = new HashMap<String, JsonObject>();
    private final Map<String, JsonObject> resetTokens = new HashMap<String, JsonObject>();
    private final Map<String, byte[]> pictures = new HashMap<String, byte[]>();
    private final Map<String, List<JsonObject>> stepRecords = new HashMap<String, List<JsonObject>>();
    private final List<JsonObject> freeStepRecords = new ArrayList<JsonObject>();
    private final List<JsonObject> occurrences = new ArrayList<JsonObject>();
    private int fileCounter;

    /** Starts on the given port (0 = any free one) with the class path resource /seed.json. */
    public static Backend start(int port) throws IOException {
        return start(port, null);
    }

    /** Starts with the seed file at seedPath, or the class path resource /seed.json when it is null. */
    public static Backend start(int port, String seedPath) throws IOException {
        return new Backend(port, seedPath);
    }

    public static void main(String[] args) throws IOException {
        Backend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, args.length > 1 ? args[1] : null);
        System.out.println("Backend stand-in listening on " + backend.url());
    }

    private Backend(int port, String seedPath) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        uploadDir = Files.createTempDirectory("backend-uploads").toFile();
        loadSeed(readSeed(seedPath).replace("{base}", base));
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Base URL with a trailing slash, as Retrofit wants it. */
    public String url() {
        return base + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    // region accessors for tests

    public synchronized List<JsonObject> stepRecords(String serviceId) {
        List<JsonObject> records = stepRecords.get(serviceId);
        return records == null ? new ArrayList<JsonObject>() : new ArrayList<JsonObject>(records);
    }

    public synchronized List<JsonObject> freeStepRecords() {
        return new ArrayList<JsonObject>(freeStepRecords);
    }

    /** Each record has the text parts plus "images" and "audios": names of files in uploadDir(). */
    public synchronized List<JsonObject> occurrences() {
        return new ArrayList<JsonObject>(occurrences);
    }

    public File uploadDir() {
        return uploadDir;
    }

    public synchronized boolean isFinished(String serviceId) {
        JsonObject service = services.get(serviceId);
        return service != null && "FINISHED".equals(service.get("status").getAsString());
    }

    public synchronized String passwordOf(String registration) {
        JsonObject user = find("registration", registration);
        return user == null ? null : user.get("password").getAsString();
    }

    /** Bytes of a picture served under /pictures/name, or null. */
    public synchronized byte[] picture(String name) {
        return pictures.get(name);
    }

    // endregion

    // region seed

    private static String readSeed(String seedPath) throws IOException {
        InputStream in = seedPath != null ? new FileInputStream(seedPath) : Backend.class.getResourceAsStream("/seed.json");
        if (in == null) throw new IOException("seed.json is not on the class path");
        try {
            return new String(readAll(in), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }

    private void loadSeed(String text) throws IOException {
        JsonObject seed = JsonParser.parseString(text).getAsJsonObject();
        String now = iso(new Date());
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject();
            user.addProperty("createdAt", now);
            user.addProperty("updatedAt", now);
            users.add(user);
        }
        for (JsonElement e : seed.getAsJsonArray("serviceTypes")) {
            types.put(e.getAsJsonObject().get("_id").getAsString(), e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("services")) {
            JsonObject service = e.getAsJsonObject();
            String[] time = service.remove("time").getAsString().split(":");
            Calendar due = Calendar.getInstance();
            due.set(Calendar.HOUR_OF_DAY, Integer.parseInt(time[0]));
            due.set(Calendar.MINUTE, Integer.parseInt(time[1]));
            due.set(Calendar.SECOND, 0);
            due.set(Calendar.MILLISECOND, 0);
            due.add(Calendar.DATE, service.remove("dayOffset").getAsInt());
            service.addProperty("dueDate", iso(due.getTime()));
            services.put(service.get("_id").getAsString(), service);
        }
        // Placeholder pictures: a solid square in the given colour for each name.
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("pictures").entrySet()) {
            BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            int rgb = Color.decode(e.getValue().getAsString()).getRGB();
            for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) image.setRGB(x, y, rgb);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "jpg", out);
            pictures.put(e.getKey(), out.toByteArray());
        }
    }

    // endregion

    // region routing

    private void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        try {
            if (method.equals("GET") && path.startsWith("/pictures/")) {
                byte[] bytes = picture(path.substring("/pictures/".length()));
                if (bytes == null) throw new Fail(404, "error_not_found", "No such picture");
                send(ex, 200, "image/jpeg", bytes);
                return;
            }
            JsonElement reply;
            synchronized (this) {
                reply = route(ex, method, path);
            }
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (Fail f) {
            sendError(ex, f.code, f.detail, f.getMessage());
        } catch (JsonParseException | IllegalArgumentException | IllegalStateException | NullPointerException e) {
            sendError(ex, 400, "error_bad_request", "Malformed request: " + e);
        } catch (RuntimeException e) {
            sendError(ex, 500, "error_internal", e.toString());
        } finally {
            ex.close();
        }
    }

    private JsonElement route(HttpExchange ex, String method, String path) throws IOException {
        String call = method + " " + path;
        // Calls made before anyone is logged in carry no valid token.
        if (call.equals("POST /auth")) return login(json(ex).getAsJsonObject());
        if (call.equals("POST /forgotpassword/operator")) return forgotPassword(form(ex));
        if (call.equals("POST /resetpassword")) return resetPassword(form(ex));

        JsonObject user = sessions.get(bearer(ex));
        if (user == null) throw new Fail(401, "error_authentication", "Missing or unknown token");
        if (call.equals("GET /me/services")) return servicesOf(user, false);
        if (call.equals("GET /me/services/selfallocatable")) return servicesOf(user, true);
        if (call.equals("GET /servicetypes")) return typeList();
        if (call.equals("PUT /me/changepassword")) return changePassword(user, form(ex), bearer(ex));
        if (call.equals("PUT /me/picture")) return updatePicture(user, form(ex), bearer(ex));
        if (call.equals("POST /occurrences")) return addOccurrence(ex);
        if (call.equals("POST /services/single")) {
            for (JsonElement e : json(ex).getAsJsonArray()) freeStepRecords.add(e.getAsJsonObject());
            return new JsonObject();
        }
        Matcher m = SERVICE_CALL.matcher(path);
        if (method.equals("POST") && m.matches()) {
            JsonObject service = services.get(m.group(1));
            if (service == null) throw new Fail(404, "error_not_found", "No such service");
            JsonElement body = json(ex);
            if (m.group(2).equals("finish")) {
                service.addProperty("status", "FINISHED");
            } else {
                if (!stepRecords.containsKey(m.group(1))) stepRecords.put(m.group(1), new ArrayList<JsonObject>());
                for (JsonElement e : body.getAsJsonArray()) stepRecords.get(m.group(1)).add(e.getAsJsonObject());
            }
            return new JsonObject();
        }
        throw new Fail(404, "error_not_found", "No such call: " + call);
    }

    // endregion

    // region calls

    private JsonElement login(JsonObject body) {
        String qrCode = string(body, "qrCode");
        String registration = string(body, "registration");
        String cpf = string(body, "cpf").replaceAll("\\D", "");
        String password = string(body, "password");
        JsonObject user = null;
        if (!qrCode.isEmpty()) {
            user = find("qrCode", qrCode);
        } else if (!registration.isEmpty() || !cpf.isEmpty()) {
            user = registration.isEmpty() ? find("cpf", cpf) : find("registration", registration);
            if (user != null && !password.equals(user.get("password").getAsString())) user = null;
        }
        if (user == null) throw new Fail(401, "error_wrong_login_info", "Wrong login data");
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, user);
        return userReply(user, token);
    }

    private JsonElement servicesOf(JsonObject user, boolean selfAllocatable) {
        JsonArray list = new JsonArray();
        for (JsonObject service : services.values()) {
            JsonArray workers = service.getAsJsonArray("workers");
            boolean mine = workers.contains(user.get("registration")) || (selfAllocatable && workers.size() == 0);
            if (mine && service.get("selfAllocatable").getAsBoolean() == selfAllocatable
                    && !"FINISHED".equals(service.get("status").getAsString())) {
                JsonObject reply = service.deepCopy();
                reply.add("type", types.get(service.get("type").getAsString()));
                JsonArray workerUsers = new JsonArray();
                for (JsonElement w : workers) workerUsers.add(userReply(find("registration", w.getAsString()), null));
                reply.add("workers", workerUsers);
                list.add(reply);
            }
        }
        return list;
    }

    private JsonElement typeList() {
        JsonArray list = new JsonArray();
        for (JsonObject type : types.values()) list.add(type);
        return list;
    }

    private JsonElement changePassword(JsonObject user, Map<String, String> form, String token) {
        if (!user.get("password").getAsString().equals(form.get("currentPassword")))
            throw new Fail(400, "wrong_current_password", "Current password does not match");
        setPassword(user, form.get("password"));
        return userReply(user, token);
    }

    private JsonElement forgotPassword(Map<String, String> form) {
        JsonObject user = find("registration", form.get("registration"));
        if (user == null || !user.get("cpf").getAsString().equals(form.get("cpf"))
                || !user.get("birthdate").getAsString().equals(form.get("birthdate")))
            throw new Fail(400, "wrong_credentials", "Registration, CPF and birth date do not match");
        String resetToken = UUID.randomUUID().toString().replace("-", "");
        resetTokens.put(resetToken, user);
        return userReply(user, resetToken);
    }

    private JsonElement resetPassword(Map<String, String> form) {
        JsonObject user = resetTokens.get(String.valueOf(form.get("token")));
        if (user == null) throw new Fail(400, "wrong_credentials", "Unknown or used reset token");
        setPassword(user, form.get("password"));
        resetTokens.remove(form.get("token"));
        return userReply(user, null);
    }

    private JsonElement updatePicture(JsonObject user, Map<String, String> form, String token) {
        String data = form.get("imageBase64");
        if (data == null || data.isEmpty()) throw new Fail(400, "error_bad_request", "imageBase64 is missing");
        byte[] bytes = Base64.getMimeDecoder().decode(data.substring(data.indexOf(',') + 1));
        String name = user.get("registration").getAsString() + "-" + (++fileCounter) + ".jpg";
        pictures.put(name, bytes);
        user.addProperty("imageUrl", base + "/pictures/" + name);
        user.addProperty("updatedAt", iso(new Date()));
        return userReply(user, token);
    }

    private JsonElement addOccurrence(HttpExchange ex) throws IOException {
        String boundary = Multipart.boundary(ex.getRequestHeaders().getFirst("Content-Type"));
        if (boundary == null) throw new Fail(400, "error_bad_request", "Expected a multipart body");
        JsonObject record = new JsonObject();
        record.add("images", new JsonArray());
        record.add("audios", new JsonArray());
        for (Multipart.Part part : Multipart.parse(readAll(ex.getRequestBody()), boundary)) {
            if (part.filename == null) {
                record.addProperty(part.name, part.text());
            } else {
                String saved = (++fileCounter) + "-" + part.filename.replaceAll("[^A-Za-z0-9._-]", "_");
                Files.write(new File(uploadDir, saved).toPath(), part.data);
                if (!record.has(part.name)) record.add(part.name, new JsonArray());
                record.getAsJsonArray(part.name).add(saved);
            }
        }
        occurrences.add(record);
        return new JsonObject();
    }

    // endregion

    // region helpers

    private JsonObject find(String field, String value) {
        for (JsonObject user : users) {
            JsonElement e = user.get(field);
            if (e != null && !e.isJsonNull() && e.getAsString().equals(value)) return user;
        }
        return null;
    }

    private void setPassword(JsonObject user, String password) {
        if (password == null || password.isEmpty()) throw new Fail(400, "error_bad_request", "password is missing");
        user.addProperty("password", password);
        user.addProperty("updatedAt", iso(new Date()));
    }

    /** The user as the app reads it; password, birth date and QR code stay on the server. */
    private static JsonObject userReply(JsonObject user, String token) {
        JsonObject reply = new JsonObject();
        for (String field : PUBLIC_USER_FIELDS) reply.add(field, user.has(field) ? user.get(field) : JsonNull.INSTANCE);
        reply.addProperty("token", token);
        return reply;
    }

    private static String string(JsonObject body, String field) {
        JsonElement e = body.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String bearer(HttpExchange ex) {
        String header = ex.getRequestHeaders().getFirst("Authorization");
        return header != null && header.startsWith("Bearer ") ? header.substring(7).trim() : "";
    }

    private static JsonElement json(HttpExchange ex) throws IOException {
        return JsonParser.parseString(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8));
    }

    private static Map<String, String> form(HttpExchange ex) throws IOException {
        Map<String, String> form = new HashMap<String, String>();
        for (String pair : new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8).split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            form.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        return form;
    }

    private static String decode(String s) throws UnsupportedEncodingException {
        return URLDecoder.decode(s, "UTF-8");
    }

    private static String iso(Date date) {
        SimpleDateFormat format = new SimpleDateFormat(ISO_PATTERN);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String contentType, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(code, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    /** The error body the app reads as NetworkError: status, detail (a string resource name), message. */
    private void sendError(HttpExchange ex, int code, String detail, String message) throws IOException {
        JsonObject error = new JsonObject();
        error.addProperty("status", code);
        error.addProperty("detail", detail);
        error.addProperty("message", message);
        send(ex, code, "application/json; charset=utf-8", gson.toJson(error).getBytes(StandardCharsets.UTF_8));
    }

    /** A refused call: HTTP code, NetworkError detail and message. */
    private static final class Fail extends RuntimeException {
        final int code;
        final String detail;

        Fail(int code, String detail, String message) {
            super(message);
            this.code = code;
            this.detail = detail;
        }
    }

    // endregion
}
