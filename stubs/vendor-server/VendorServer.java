// Stand-in for the app maker's servers, which can't be had: the skin-config server, the weather
// server and the Sig products' firmware (the "lemeshpro" domain) and the image store of the
// photo-control pages.
// It serves what its data folder holds, nothing else:
//   skins/<variant>.json     GET /native/app/skin/getSkinConfig.php?variant=<variant>
//   weathers.tsv             GET /sig1/weathers/get?cityid=<city>  (city, wea, tem, humidity,
//                            win_speed, air_pm25, air_level, air_tips; one city a line)
//   images/<name>            GET /native/app/v4/image/<name>; POST /native/app/v4/image/uploads.php?fileName=
//                            <name> (the photo as a multipart part) keeps a photo there
//   firmwares/<pid>.tsv      GET /sig1/firmwares/get?pid=<pid>  (date, version, forceUpdate,
//                            updateDesc, uploadDate, file; one build a line)
//   firmwares/<file>         GET /sig1/firmwares/file/<file>
//   mesh/<kind>.jsonl        the mesh cloud ("lemeshpro"): the networks, provisioners, devices, groups
//                            and scenes the app sends (one JSON record a line), kept per network key:
//                            POST /mesh/<kind>/insterOrUpdate (the record as JSON: added, or merged into
//                            the one with the same key), POST /mesh/<kind>/queryBynetkey (netkey=),
//                            POST /mesh/devices/updateGroupId|updateName (mac=, groupid= | name=),
//                            POST /mesh/scenes/updateName (netkey=, sceneId=, name=), /delByNetkey
// Start: java stubs/vendor-server/VendorServer.java [port] [data folder]  (JDK 11+; port 0 picks a
// free one; it prints "listening on <port>"), then point the app's domains at http://<host>:<port>/.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class VendorServer {
    private static final String[] WEATHER_FIELDS = {"wea", "tem", "humidity", "win_speed", "air_pm25", "air_level", "air_tips"};
    /** The fields that name a mesh cloud record of each kind: a record with the same values is the same. */
    private static final Map<String, String[]> MESH_KEYS = Map.of("network", new String[]{"netkey"},
            "provisioners", new String[]{"netkey", "address"}, "devices", new String[]{"mac"},
            "groups", new String[]{"netkey", "groupid"}, "scenes", new String[]{"netkey", "sceneId"});
    private static final String[] FIRMWARE_FIELDS = {"date", "version", "forceUpdate", "updateDesc", "uploadDate"};

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/vendor-server/data");
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/native/app/skin/getSkinConfig.php", ex -> {
            Path skin = data.resolve("skins").resolve(name(query(ex).get("variant")) + ".json");
            if (Files.isRegularFile(skin)) {
                send(ex, 200, "{\"success\":true,\"result\":" + new String(Files.readAllBytes(skin), StandardCharsets.UTF_8).trim() + "}");
            } else {
                send(ex, 200, "{\"success\":false,\"errorMsg\":\"unknown product\"}");
            }
        });
        server.createContext("/sig1/weathers/get", ex -> {
            String city = query(ex).get("cityid");
            Path table = data.resolve("weathers.tsv");
            List<String> lines = Files.isRegularFile(table) ? Files.readAllLines(table, StandardCharsets.UTF_8) : List.of();
            for (String line : lines) {
                String[] cells = line.split("\t", -1);
                if (cells.length == WEATHER_FIELDS.length + 1 && cells[0].equals(city)) {
                    StringBuilder json = new StringBuilder("{\"city\":").append(quote(city));
                    for (int i = 0; i < WEATHER_FIELDS.length; i++) {
                        json.append(",\"").append(WEATHER_FIELDS[i]).append("\":").append(quote(cells[i + 1]));
                    }
                    send(ex, 200, json.append('}').toString());
                    return;
                }
            }
            send(ex, 404, "{\"errmsg\":\"unknown city\"}");
        });
        server.createContext("/native/app/v4/image/", ex -> sendFile(ex, data.resolve("images"), "/native/app/v4/image/"));
        server.createContext("/native/app/v4/image/uploads.php", ex -> {
            String name = name(query(ex).get("fileName"));
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            int b = type == null ? -1 : type.indexOf("boundary=");
            if (name.isEmpty() || b < 0) {
                send(ex, 200, "{\"code\":400,\"msg\":\"no file\"}");
                return;
            }
            // the first part's content: after its headers' blank line, up to the next boundary
            byte[] end = ("\r\n--" + type.substring(b + "boundary=".length())).getBytes(StandardCharsets.ISO_8859_1);
            String text = new String(body, StandardCharsets.ISO_8859_1);
            int from = text.indexOf("\r\n\r\n") + 4;
            int to = text.indexOf(new String(end, StandardCharsets.ISO_8859_1), from);
            Files.createDirectories(data.resolve("images"));
            Files.write(data.resolve("images").resolve(name), java.util.Arrays.copyOfRange(body, from, to));
            send(ex, 200, "{\"code\":200,\"msg\":\"ok\",\"data\":" + quote(name) + "}");
        });
        server.createContext("/sig1/firmwares/get", ex -> {
            Path table = data.resolve("firmwares").resolve(name(query(ex).get("pid")) + ".tsv");
            StringBuilder json = new StringBuilder("{\"success\":true,\"t\":").append(System.currentTimeMillis() / 1000).append(",\"result\":[");
            String host = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
            for (String line : Files.isRegularFile(table) ? Files.readAllLines(table, StandardCharsets.UTF_8) : List.<String>of()) {
                String[] cells = line.split("\t", -1);
                if (cells.length == FIRMWARE_FIELDS.length + 1) {
                    json.append(json.charAt(json.length() - 1) == '[' ? "{" : ",{");
                    for (int i = 0; i < FIRMWARE_FIELDS.length; i++) {
                        json.append('"').append(FIRMWARE_FIELDS[i]).append("\":").append(quote(cells[i])).append(',');
                    }
                    json.append("\"host\":").append(quote(host)).append(",\"url\":").append(quote("sig1/firmwares/file/" + cells[FIRMWARE_FIELDS.length])).append('}');
                }
            }
            send(ex, 200, json.append("]}").toString());
        });
        server.createContext("/sig1/firmwares/file/", ex -> sendFile(ex, data.resolve("firmwares"), "/sig1/firmwares/file/"));
        for (String kind : MESH_KEYS.keySet()) {
            server.createContext("/mesh/" + kind + "/", ex -> mesh(ex, data.resolve("mesh"), kind));
        }
        server.start();
        System.out.println("listening on " + server.getAddress().getPort());
    }

    /** A mesh cloud call on the records of one kind (see the top of this file). */
    private static synchronized void mesh(HttpExchange ex, Path folder, String kind) throws IOException {
        String action = ex.getRequestURI().getPath().substring(("/mesh/" + kind + "/").length());
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Path file = folder.resolve(kind + ".jsonl");
        List<Map<String, String>> records = new ArrayList<>();
        for (String line : Files.isRegularFile(file) ? Files.readAllLines(file, StandardCharsets.UTF_8) : List.<String>of()) {
            if (!line.isBlank()) records.add(parseObject(line));
        }
        Map<String, String> form = action.equals("insterOrUpdate") ? Map.of() : form(body);
        String netkey = form.get("netkey");
        if (action.equals("queryBynetkey")) {
            StringBuilder json = new StringBuilder();
            for (Map<String, String> record : records) {
                if (netkey != null && netkey.equalsIgnoreCase(text(record.get("netkey")))) {
                    json.append(json.length() == 0 ? "" : ",").append(toJson(record));
                }
            }
            send(ex, 200, "{\"success\":true,\"code\":200,\"t\":" + System.currentTimeMillis() / 1000 + ",\"result\":[" + json + "]}");
            return;
        }
        Map<String, String> match = new HashMap<>();
        Map<String, String> change = new LinkedHashMap<>();
        if (action.equals("insterOrUpdate")) {
            change = parseObject(body);
            for (String key : MESH_KEYS.get(kind)) match.put(key, text(change.get(key)));
        } else if (action.equals("updateGroupId") || action.equals("updateName")) {
            match.put(kind.equals("devices") ? "mac" : "sceneId", form.get(kind.equals("devices") ? "mac" : "sceneId"));
            if (netkey != null) match.put("netkey", netkey);
            if (form.containsKey("groupid")) change.put("groupId", quote(form.get("groupid")));
            if (form.containsKey("name")) change.put("name", quote(form.get("name")));
        } else if (action.equals("delByNetkey")) {
            match.put("netkey", netkey);
            match.put("sceneId", form.get("sceneId"));
        } else {
            send(ex, 404, "{\"success\":false,\"msg\":\"unknown call\"}");
            return;
        }
        Map<String, String> found = null;
        for (Map<String, String> record : records) {
            boolean same = true;
            for (Map.Entry<String, String> key : match.entrySet()) {
                same &= key.getValue() != null && key.getValue().equalsIgnoreCase(text(record.get(key.getKey())));
            }
            if (same) found = record;
        }
        if (action.equals("delByNetkey")) {
            records.remove(found);
        } else if (found != null) {
            found.putAll(change);
        } else if (action.equals("insterOrUpdate")) {
            records.add(change);
        }
        StringBuilder lines = new StringBuilder();
        for (Map<String, String> record : records) lines.append(toJson(record)).append('\n');
        Files.createDirectories(folder);
        Files.write(file, lines.toString().getBytes(StandardCharsets.UTF_8));
        send(ex, 200, "{\"success\":" + (found != null || action.equals("insterOrUpdate")) + ",\"code\":200,\"t\":" + System.currentTimeMillis() / 1000 + "}");
    }

    /** A flat JSON object: each key to its value as written (a quoted string, a number, true, false or null). */
    private static Map<String, String> parseObject(String json) {
        Map<String, String> fields = new LinkedHashMap<>();
        int i = json.indexOf('{') + 1;
        while (true) {
            while (i < json.length() && json.charAt(i) != '"' && json.charAt(i) != '}') i++;
            if (i >= json.length() || json.charAt(i) == '}') return fields;
            int keyEnd = endOfString(json, i);
            String key = text(json.substring(i, keyEnd));
            i = json.indexOf(':', keyEnd) + 1;
            while (Character.isWhitespace(json.charAt(i))) i++;
            int end = i;
            if (json.charAt(i) == '"') {
                end = endOfString(json, i);
            } else {
                while (end < json.length() && ",}".indexOf(json.charAt(end)) < 0) end++;
            }
            fields.put(key, json.substring(i, end).trim());
            i = end;
        }
    }

    /** The index just past the JSON string that starts at the quote at {@code start}. */
    private static int endOfString(String json, int start) {
        int i = start + 1;
        while (json.charAt(i) != '"') i += json.charAt(i) == '\\' ? 2 : 1;
        return i + 1;
    }

    /** A value as written, read as text: a string's characters, a number's digits; null for null. */
    private static String text(String value) {
        if (value == null || value.equals("null")) return null;
        if (!value.startsWith("\"")) return value;
        StringBuilder out = new StringBuilder();
        for (int i = 1; i < value.length() - 1; i++) {
            char c = value.charAt(i);
            if (c != '\\') {
                out.append(c);
                continue;
            }
            c = value.charAt(++i);
            if (c == 'u') {
                out.append((char) Integer.parseInt(value.substring(i + 1, i + 5), 16));
                i += 4;
            } else {
                out.append(c == 'n' ? '\n' : c == 't' ? '\t' : c == 'r' ? '\r' : c == 'b' ? '\b' : c == 'f' ? '\f' : c);
            }
        }
        return out.toString();
    }

    private static String toJson(Map<String, String> record) {
        StringBuilder json = new StringBuilder("{");
        for (Map.Entry<String, String> field : record.entrySet()) {
            json.append(json.length() == 1 ? "" : ",").append(quote(field.getKey())).append(':').append(field.getValue());
        }
        return json.append('}').toString();
    }

    /** Sends the file of the folder that the request's path names after the prefix, or a 404. */
    private static void sendFile(HttpExchange ex, Path folder, String prefix) throws IOException {
        Path file = folder.resolve(name(ex.getRequestURI().getPath().substring(prefix.length())));
        if (Files.isRegularFile(file)) {
            byte[] bytes = Files.readAllBytes(file);
            ex.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        } else {
            send(ex, 404, "{\"errmsg\":\"no such file\"}");
        }
    }

    /** A file name from a request: no folders, so nothing outside the data folder is served. */
    private static String name(String value) {
        return value == null ? "" : Paths.get(value).getFileName().toString();
    }

    private static Map<String, String> query(HttpExchange ex) {
        return form(ex.getRequestURI().getRawQuery());
    }

    /** The fields of a query string or a form body. */
    private static Map<String, String> form(String raw) {
        Map<String, String> params = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return params;
    }

    private static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n") + "\"";
    }

    private static void send(HttpExchange ex, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
