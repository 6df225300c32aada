// Stand-in for the app's redeem server (not served here): answers POST /app/redeem on
// 127.0.0.1 from a fixed table of codes. A known code answers 200 with
// {"redeem":{"type":"Gem","value":5}}; an unknown or missing code answers 404 with
// {"error":"unknown code"}.
package redeemserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class RedeemServer {
    /** One redeemable code: type is "Bookmark" or "Gem". */
    public record Code(String type, int value) {
    }

    private final Map<String, Code> codes;
    private HttpServer server;

    public RedeemServer(Map<String, Code> codes) {
        this.codes = new LinkedHashMap<>(codes);
    }

    /** Starts on 127.0.0.1; port 0 picks any free port. Returns the bound port. */
    public synchronized int start(int port) throws IOException {
        if (server != null) {
            throw new IllegalStateException("already started");
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/app/redeem", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            if (!"POST".equals(exchange.getRequestMethod())
                    || !"/app/redeem".equals(exchange.getRequestURI().getPath())) {
                exchange.getRequestBody().readAllBytes();
                send(exchange, 404, "{\"error\":\"not found\"}");
                return;
            }
            String body;
            try (InputStream in = exchange.getRequestBody()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            Code code = codes.get(formField(body, "redeem"));
            if (code == null) {
                send(exchange, 404, "{\"error\":\"unknown code\"}");
            } else {
                send(exchange, 200, "{\"redeem\":{\"type\":\"" + code.type()
                        + "\",\"value\":" + code.value() + "}}");
            }
        }
    }

    private static String formField(String body, String name) {
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            if (URLDecoder.decode(key, StandardCharsets.UTF_8).equals(name)) {
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                return URLDecoder.decode(value, StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Usage: RedeemServer PORT [CODE=Gem:5 | CODE=Bookmark:1 ...]; runs until killed. */
    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: RedeemServer PORT [CODE=Gem:N | CODE=Bookmark:N ...]");
            System.exit(2);
        }
        int port = Integer.parseInt(args[0]);
        Map<String, Code> codes = new LinkedHashMap<>();
        for (int i = 1; i < args.length; i++) {
            String arg = args[i];
            int eq = arg.lastIndexOf('=');
            int colon = arg.lastIndexOf(':');
            if (eq <= 0 || colon < eq) {
                throw new IllegalArgumentException("expected CODE=Type:N, got " + arg);
            }
            String type = arg.substring(eq + 1, colon);
            int value = Integer.parseInt(arg.substring(colon + 1));
            codes.put(arg.substring(0, eq), new Code(type, value));
        }
        int bound = new RedeemServer(codes).start(port);
        System.out.println("RedeemServer listening on http://127.0.0.1:" + bound
                + "/app/redeem with " + codes.size() + " code(s)");
    }
}
