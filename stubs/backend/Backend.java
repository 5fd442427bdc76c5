// Stand-in for the app's own backend, which can't be had: a small HTTP server on 127.0.0.1 for the
// app's two calls. appDetail answers with the app detail that apps.properties (beside this file)
// holds for the posted packageName, or the code 404 for an unknown package; addToken keeps the
// posted token under its package and prints it.
// Run from the project's root: java stubs/backend/Backend.java PORT [DATA_FILE]
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Backend {

    static final Properties apps = new Properties();
    static final Map<String, String> tokens = new ConcurrentHashMap<>();

    public static void main(String[] args) throws IOException {
        try (Reader reader = Files.newBufferedReader(Path.of(args.length > 1 ? args[1] : "stubs/backend/apps.properties"))) {
            apps.load(reader);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/appDetail", exchange -> {
            String body = body(exchange), packageName = field(body, "packageName");
            String domainName = apps.getProperty(packageName + ".domainName");
            answer(exchange, domainName == null
                    ? "{\"code\":\"404\",\"message\":" + quote("unknown package " + packageName) + "}"
                    : "{\"code\":\"200\",\"message\":\"ok\",\"data\":{\"domainName\":" + quote(domainName)
                    + ",\"pushTime\":" + apps.getProperty(packageName + ".pushTime")
                    + ",\"version\":" + quote(apps.getProperty(packageName + ".version"))
                    + ",\"url\":" + quote(apps.getProperty(packageName + ".url")) + "}}");
        });
        server.createContext("/addToken", exchange -> {
            String body = body(exchange), packageName = field(body, "packageName"), token = field(body, "token");
            tokens.put(packageName, token);
            System.out.println("token of " + packageName + ": " + token);
            answer(exchange, "{\"code\":\"200\",\"message\":\"ok\",\"data\":" + quote(token) + "}");
        });
        server.start();
        System.out.println("backend on http://127.0.0.1:" + args[0] + "/");
    }

    static String body(HttpExchange exchange) throws IOException {
        return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** A string field of the posted JSON object. */
    static String field(String body, String name) {
        Matcher m = Pattern.compile("\"" + name + "\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(body);
        return m.find() ? m.group(1) : null;
    }

    static String quote(String s) {
        return s == null ? "null" : "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    static void answer(HttpExchange exchange, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
