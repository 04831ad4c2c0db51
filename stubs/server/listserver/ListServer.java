// Stand-in for the app's promotion-list and token server, which can't be had here: a small
// working replacement on 127.0.0.1. A GET answers with the file of the given folder that the
// request path names (404 when there is none); a POST (the app token) is printed and answered 200.
// Run alone: java stubs/server/listserver/ListServer.java stubs/server/lists 8765
package listserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class ListServer {

    private final HttpServer server;

    /**
     * Serves the folder on the given port, or on a free one when the port is 0.
     */
    public ListServer(Path folder, int port) throws IOException {
        Path root = folder.toAbsolutePath().normalize();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            try (exchange) {
                if ("POST".equals(exchange.getRequestMethod())) {
                    String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                    System.out.println("token received at " + exchange.getRequestURI() + ": " + body);
                    send(exchange, 200, "text/plain", "OK".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                Path file = root.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
                if (!file.startsWith(root) || !Files.isRegularFile(file)) {
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                String type = Files.probeContentType(file);
                send(exchange, 200, type == null ? "application/json" : type, Files.readAllBytes(file));
            }
        });
        server.start();
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * The address that requests go to, ending in "/".
     */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        ListServer server = new ListServer(Paths.get(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("serving " + args[0] + " at " + server.baseUrl());
    }
}
