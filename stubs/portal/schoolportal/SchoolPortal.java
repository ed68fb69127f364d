package schoolportal;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.imageio.ImageIO;

/**
 * Stand-in for the school portal's REST API, which can't be had here. It serves only the endpoints
 * the app calls, on this machine's loopback address, from the school, parent, children and
 * notifications in a data file (stubs/portal/accounts.json). Changes last while it runs. The logo
 * and the children's photos are solid-colour PNGs made here, sent as application/octet-stream.
 */
public class SchoolPortal {
    static final String REST = "/school/index.php/rest/";
    static final String UPLOADS = "/school/uploads/";

    private final Gson gson = new Gson();
    private final JsonObject school;
    private final JsonObject parent;
    private final JsonArray students;
    private final JsonArray notifications;
    private final HttpServer server;

    public SchoolPortal(int port, Path accounts) throws IOException {
        JsonObject data = new JsonParser().parse(
                new String(Files.readAllBytes(accounts), StandardCharsets.UTF_8)).getAsJsonObject();
        school = data.getAsJsonObject("school");
        parent = data.getAsJsonObject("parent");
        students = data.getAsJsonArray("students");
        notifications = data.getAsJsonArray("notifications");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(REST, this::handleRest);
        server.createContext(UPLOADS, this::handleUpload);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** Starts the portal on the port given as the first argument (8089 without one). */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        new SchoolPortal(port, Paths.get("stubs/portal/accounts.json")).start();
        System.out.println("School portal stand-in at http://127.0.0.1:" + port + REST);
    }

    private void handleRest(HttpExchange exchange) throws IOException {
        String route = exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath().substring(REST.length());
        JsonObject body = exchange.getRequestMethod().equals("GET") ? new JsonObject()
                : new JsonParser().parse(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject reply;
        int status = 200;
        if (route.equals("POST appusers/login")) {
            reply = login(body, "http://" + exchange.getRequestHeaders().getFirst("Host") + UPLOADS);
        } else if (route.equals("POST appusers/reset")) {
            reply = reset(body);
        } else if (route.equals("PUT appusers/password")) {
            reply = changePassword(body);
        } else if (route.equals("PUT appusers/profile")) {
            reply = updateProfile(body);
        } else if (route.startsWith("GET appusers/profile/id/")) {
            String id = route.substring("GET appusers/profile/id/".length());
            reply = id.equals(text(parent, "parent_id")) ? user() : error("No user with id " + id);
            status = reply.has("error") ? 404 : 200;
        } else if (route.equals("POST appusers/notification")) {
            reply = notificationList(body);
        } else {
            reply = error("Not found");
            status = 404;
        }
        send(exchange, status, "application/json", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private JsonObject login(JsonObject body, String uploads) {
        JsonObject user = account(body);
        if (user == null || !md5(text(body, "password")).equals(text(user, "password_md5"))) {
            return error("Invalid user name or password");
        }
        JsonObject reply = user();
        reply.addProperty("imei", text(body, "imei"));
        JsonObject schoolReply = school.deepCopy();
        schoolReply.addProperty("logo", uploads + text(school, "logo"));
        reply.add("school", schoolReply);
        JsonArray children = new JsonArray();
        for (JsonElement element : students) {
            JsonObject student = element.getAsJsonObject().deepCopy();
            if (text(student, "parent").equals(text(user, "parent_id"))
                    && text(student, "school").equals(text(user, "school_id"))) {
                student.addProperty("profile", uploads + text(student, "profile"));
                children.add(student);
            }
        }
        reply.add("student", children);
        reply.add("notification", schoolNotifications(text(user, "school_id")));
        return reply;
    }

    private JsonObject reset(JsonObject body) {
        JsonObject user = account(body);
        JsonObject reply = new JsonObject();
        if (user != null && text(user, "email").equalsIgnoreCase(text(body, "email"))) {
            reply.addProperty("message", "Password is send to Email Address");
        } else {
            reply.addProperty("message", "User name and e-mail address do not match");
        }
        return reply;
    }

    private JsonObject changePassword(JsonObject body) {
        JsonObject user = account(body);
        if (user == null) {
            return error("Unknown user");
        }
        if (!text(user, "password_md5").equals(text(body, "old_password"))) {
            return error("Old password is incorrect");
        }
        user.addProperty("password_md5", md5(text(body, "password")));
        return message("Password changed successfully");
    }

    private JsonObject updateProfile(JsonObject body) {
        JsonObject user = account(body);
        if (user == null) {
            return error("Unknown user");
        }
        for (String field : new String[]{"full_name", "email", "mobile", "address"}) {
            user.addProperty(field, text(body, field));
        }
        return message("Profile updated successfully");
    }

    private JsonObject notificationList(JsonObject body) {
        JsonObject user = account(body);
        if (user == null || !text(user, "school_id").equals(text(body, "school_id"))) {
            return error("Unknown user or school");
        }
        JsonObject reply = new JsonObject();
        reply.add("notification", schoolNotifications(text(user, "school_id")));
        return reply;
    }

    private JsonArray schoolNotifications(String schoolId) {
        JsonArray list = new JsonArray();
        for (JsonElement element : notifications) {
            if (text(element.getAsJsonObject(), "school").equals(schoolId)) {
                list.add(element.getAsJsonObject().deepCopy());
            }
        }
        return list;
    }

    /** The parent whose user name the request carries, or null. */
    private JsonObject account(JsonObject body) {
        return text(parent, "username").equals(text(body, "username")) ? parent : null;
    }

    /** The parent as the portal shows it, without the password. */
    private JsonObject user() {
        JsonObject user = parent.deepCopy();
        user.remove("password_md5");
        return user;
    }

    private void handleUpload(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(UPLOADS.length());
        boolean known = name.equals(text(school, "logo"));
        for (JsonElement student : students) {
            known |= name.equals(text(student.getAsJsonObject(), "profile"));
        }
        if (!known) {
            send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        BufferedImage image = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
        int rgb = new Color(name.hashCode() & 0xFFFFFF).getRGB();
        for (int y = 0; y < 32; y++) {
            for (int x = 0; x < 32; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        send(exchange, 200, "application/octet-stream", png.toByteArray());
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String text(JsonObject object, String key) {
        JsonElement element = object.get(key);
        return element == null || element.isJsonNull() ? "" : element.getAsString();
    }

    private static JsonObject message(String text) {
        JsonObject reply = new JsonObject();
        reply.addProperty("message", text);
        return reply;
    }

    private static JsonObject error(String text) {
        JsonObject reply = new JsonObject();
        reply.addProperty("error", text);
        return reply;
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
