// Stand-in for the app maker's servers, which can't be had: the skin-config server, the weather
// server and the Sig products' firmware (the "lemeshpro" domain) and the image store of the
// photo-control pages.
// It serves what its data folder holds, nothing else:
//   skins/<variant>.json     GET /native/app/skin/getSkinConfig.php?variant=<variant>
//   weathers.tsv             GET /sig1/weathers/get?cityid=<city>  (city, wea, tem, humidity,
//                            win_speed, air_pm25, air_level, air_tips; one city a line)
//   images/<name>            GET /native/app/v4/image/<name>
//   firmwares/<pid>.tsv      GET /sig1/firmwares/get?pid=<pid>  (date, version, forceUpdate,
//                            updateDesc, uploadDate, file; one build a line)
//   firmwares/<file>         GET /sig1/firmwares/file/<file>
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VendorServer {
    private static final String[] WEATHER_FIELDS = {"wea", "tem", "humidity", "win_speed", "air_pm25", "air_level", "air_tips"};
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
        server.start();
        System.out.println("listening on " + server.getAddress().getPort());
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
        Map<String, String> params = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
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
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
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
