// Stand-in for Google's Drive v3 upload server: a small HTTP server on the loopback address that
// takes the Drive REST client's resumable uploads (files.create with content) and stores each file,
// under its name, in a local folder (in the parent folder's subfolder when one is given). Point the
// app at it with the drive.root.url setting (system property) set to rootUrl().
package driveserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.GZIPInputStream;

public final class DriveServer {
    private final File folder;
    private final HttpServer server;
    private final Map<String, JsonObject> sessions = new ConcurrentHashMap<>();
    private final Map<String, ByteArrayOutputStream> contents = new ConcurrentHashMap<>();

    /** Serves on the loopback address at port (0: any free port) and stores files in folder. */
    public DriveServer(File folder, int port) throws IOException {
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/upload/drive/v3/files", this::handle);
        server.start();
    }

    /** The root URL the Drive client takes (drive.root.url). */
    public String rootUrl() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            // Any Bearer value is let through; Drive itself checks the token and answers 401 for a
            // bad one.
            if (auth == null || !auth.startsWith("Bearer ")) {
                reply(exchange, 401, "{\"error\":{\"code\":401,\"message\":\"Login Required\"}}");
                return;
            }
            byte[] body = readBody(exchange);
            String query = String.valueOf(exchange.getRequestURI().getQuery());
            // Only resumable uploads are taken; Drive also serves uploadType=media and multipart,
            // which get 400 here.
            if ("POST".equals(exchange.getRequestMethod()) && query.contains("uploadType=resumable")) {
                String id = UUID.randomUUID().toString();
                sessions.put(id, body.length == 0 ? new JsonObject() : JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject());
                contents.put(id, new ByteArrayOutputStream());
                exchange.getResponseHeaders().set("Location", rootUrl() + "upload/drive/v3/files?uploadType=resumable&upload_id=" + id);
                reply(exchange, 200, "");
            } else if ("PUT".equals(exchange.getRequestMethod()) && query.contains("upload_id=")) {
                String id = query.substring(query.indexOf("upload_id=") + 10).split("&")[0];
                ByteArrayOutputStream content = contents.get(id);
                if (content == null) {
                    reply(exchange, 404, "{\"error\":{\"code\":404,\"message\":\"No upload session\"}}");
                    return;
                }
                content.write(body);
                // "bytes 0-99/100", "bytes */100", or "/*" while the length is still unknown.
                String range = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Range"));
                String total = range.substring(range.lastIndexOf('/') + 1);
                if (!total.equals(String.valueOf(content.size()))) {
                    exchange.getResponseHeaders().set("Range", "bytes=0-" + (content.size() - 1));
                    reply(exchange, 308, "");
                    return;
                }
                reply(exchange, 200, store(id, sessions.remove(id), contents.remove(id).toByteArray()).toString());
            } else {
                reply(exchange, 400, "{\"error\":{\"code\":400,\"message\":\"Unsupported upload\"}}");
            }
        } catch (RuntimeException e) {
            reply(exchange, 500, "{\"error\":{\"code\":500,\"message\":\"" + e + "\"}}");
        }
    }

    private JsonObject store(String id, JsonObject metadata, byte[] bytes) throws IOException {
        File dir = folder;
        JsonArray parents = metadata.getAsJsonArray("parents");
        if (parents != null && parents.size() > 0) {
            // Drive parents are folder file ids; here only the first is used, as a subfolder name
            // under folder.
            dir = new File(folder, parents.get(0).getAsString());
        }
        dir.mkdirs();
        String name = metadata.has("name") ? metadata.get("name").getAsString() : "Untitled";
        // An upload with a name already stored there overwrites it; Drive keeps both as separate
        // files.
        try (OutputStream out = new FileOutputStream(new File(dir, name))) {
            out.write(bytes);
        }
        metadata.addProperty("kind", "drive#file");
        // The upload session id is reused as the file id; Drive gives the file an id of its own.
        metadata.addProperty("id", id);
        return metadata;
    }

    private static byte[] readBody(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        if ("gzip".equals(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
            in = new GZIPInputStream(in);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static void reply(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** java driveserver.DriveServer FOLDER [PORT]: serves until stopped and prints its root URL. */
    public static void main(String[] args) throws IOException {
        DriveServer server = new DriveServer(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("Drive stand-in at " + server.rootUrl() + " storing into " + new File(args[0]).getAbsolutePath());
    }
}
