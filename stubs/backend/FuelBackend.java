/*
 * Stand-in for the fuel-card backend (userLogin, userAuth, userInfo), which can't be reached here.
 * JDK only: it serves on 127.0.0.1 the accounts kept in the data files beside it,
 * accounts.properties (DID=PIN) and records-<DID>.json (the userInfo records, compact JSON).
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FuelBackend {
    /** A record time written as ${minutesAgo:N} is served as the server's time N minutes ago. */
    private static final Pattern MINUTES_AGO = Pattern.compile("\\$\\{minutesAgo:(\\d+)\\}");

    private final File dataDir;
    private final Properties pins = new Properties();
    private final HttpServer server;

    public FuelBackend(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        try (Reader reader = new FileReader(new File(dataDir, "accounts.properties"))) {
            pins.load(reader);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The base address for the app's serverUrl and portalUrl settings. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String reply = "{\"status\":\"failed\"}";
        if (path.equals("/userLogin/")) {
            String did = form.get("did");
            if (did != null && pins.containsKey(did)) {
                System.out.println("SMS to " + did + ": your PIN is " + pins.getProperty(did));
                reply = "{\"status\":\"success\"}";
            }
        } else if (path.startsWith("/userAuth/")) {
            if (pinMatches(path.substring("/userAuth/".length()), form.get("pin"))) {
                reply = "{\"status\":\"success\"}";
            }
        } else if (path.startsWith("/userInfo/")) {
            String did = path.substring("/userInfo/".length());
            if (pinMatches(did, form.get("pin"))) {
                reply = "{\"status\":\"success\",\"records\":" + records(did) + "}";
            }
        }
        byte[] body = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private boolean pinMatches(String did, String pin) {
        return pin != null && pin.equals(pins.getProperty(did));
    }

    private String records(String did) throws IOException {
        String records = new String(Files.readAllBytes(new File(dataDir, "records-" + did + ".json").toPath()),
                StandardCharsets.UTF_8).trim();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Matcher matcher = MINUTES_AGO.matcher(records);
        StringBuffer served = new StringBuffer();
        while (matcher.find()) {
            long minutes = Long.parseLong(matcher.group(1));
            matcher.appendReplacement(served, format.format(new Date(System.currentTimeMillis() - minutes * 60000L)));
        }
        matcher.appendTail(served);
        return served.toString();
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<String, String>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    /** Runs the stand-in until stopped: java backend.FuelBackend [port] [data folder]. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        FuelBackend backend = new FuelBackend(port, new File(args.length > 1 ? args[1] : "stubs/backend"));
        System.out.println("Backend stand-in on " + backend.url());
    }
}
