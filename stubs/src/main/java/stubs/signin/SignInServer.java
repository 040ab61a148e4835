/* Stand-in for the ABC Time Tracking sign-in server, which this project can't have: plain, for local runs and tests. */
package stubs.signin;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Logger;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Serves {@code POST /login.php} (200 for a known email and password, 401 otherwise) and
 * {@code GET /forgotPassword.php} on 127.0.0.1: {@code SignInServer PORT ACCOUNTS_FILE}, the accounts as email=password.
 */
public class SignInServer {

    private static final Logger log = Logger.getLogger(SignInServer.class.getName());

    public static void main(String[] args) throws IOException {
        Properties accounts = new Properties();
        try (InputStream in = new FileInputStream(args[1])) {
            accounts.load(in);
        }
        start(Integer.parseInt(args[0]), accounts);
    }

    /** Starts the server on the port (0 for a free one) with these accounts. */
    public static HttpServer start(int port, Properties accounts) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/login.php", exchange -> {
            Map<String, String> form = new HashMap<>();
            for (String field : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                String[] pair = field.split("=", 2);
                form.put(pair[0], URLDecoder.decode(pair.length > 1 ? pair[1] : "", StandardCharsets.UTF_8));
            }
            String password = accounts.getProperty(form.getOrDefault("email", ""));
            boolean known = exchange.getRequestMethod().equals("POST") && password != null
                    && password.equals(form.get("password"));
            log.info("Sign-in of " + form.get("email") + ": " + (known ? "accepted" : "refused"));
            reply(exchange, known ? 200 : 401, known ? "Signed in" : "Wrong email or password");
        });
        server.createContext("/forgotPassword.php", exchange -> reply(exchange, 200,
                "<html><body><h1>Forgot password</h1><p>Ask your administrator for a new password.</p></body></html>"));
        server.start();
        log.info("Sign-in server listening on " + server.getAddress());
        return server;
    }

    private static void reply(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
