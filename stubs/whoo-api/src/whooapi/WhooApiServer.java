/*
 * Both listeners share one handler, one cached thread pool and one WhooApi, so the HTTPS and HTTP
 * addresses answer the same routes from the same state. handle reads the whole body first and then
 * routes by method and path. GETs serve avatars (a grey placeholder PNG when none was uploaded),
 * the terms page and stored media. POSTs to the two upload paths are split into multipart parts,
 * and POSTs to the three JSON paths go to WhooApi.call. A WhooApi.Failure, including the 404 for
 * any other route, becomes a JSON error object with its status, and any other runtime exception
 * becomes a 500; the exchange is closed in every case.
 */
package whooapi;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's REST backend, which cannot be had: a small working replacement on
 * loopback that answers every call of the app's NetworkService and the avatar and terms GETs of
 * UrlsImpl, with its state in memory (see {@link WhooApi}).
 * HTTPS uses the self-signed "localhost" certificate of stubs/whoo-api/whoo-api.p12, whose public
 * half the app ships as res/raw/whoo_api_cert.crt; plain HTTP serves the unsecure base.
 * Registration creates the user's account on the local Prosody of stubs/prosody.
 * Run alone: {@code main [httpsPort [httpPort]]}; tests call {@link #ensureStarted()}.
 */
public final class WhooApiServer {

    public static final int DEFAULT_HTTPS_PORT = 18443;
    public static final int DEFAULT_HTTP_PORT = 18080;
    public static final String SECURE_PROPERTY = "whoo.api.secure";
    public static final String UNSECURE_PROPERTY = "whoo.api.unsecure";

    private static final String KEYSTORE = "stubs/whoo-api/whoo-api.p12";
    private static final char[] KEYSTORE_PASSWORD = "whoo-api".toCharArray();
    private static final String ACCOUNTS = "stubs/facebook/accounts.json";
    private static final String PROSODY_CONFIG = "stubs/prosody/prosody.cfg.lua";
    private static final String PROSODY_START = "stubs/prosody/start";
    private static final Pattern PART_NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");
    private static final String TERMS = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Terms and privacy</title></head>"
            + "<body><h1>Terms and privacy</h1><p>Chats are anonymous until the host reveals themselves or the guest guesses right."
            + " Messages pass through the chat server only to be delivered. Reports you send are kept to answer them.</p></body></html>";

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private static WhooApiServer started;

    private final HttpsServer https;
    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final WhooApi api;
    private final byte[] placeholderAvatar;

    private WhooApiServer(int httpsPort, int httpPort) throws Exception {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        https = HttpsServer.create(new InetSocketAddress(loopback, httpsPort), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        http = HttpServer.create(new InetSocketAddress(loopback, httpPort), 0);
        api = new WhooApi(new File(System.getProperty("whoo.facebook.accounts", ACCOUNTS)), new File(PROSODY_CONFIG), xmppPort(), unsecureBaseUrl());
        placeholderAvatar = placeholder();
        for (HttpServer server : Arrays.asList(https, http)) {
            server.createContext("/", this::handle);
            server.setExecutor(executor);
            server.start();
        }
    }

    /** Starts both servers; a port of 0 takes a free one. */
    public static WhooApiServer start(int httpsPort, int httpPort) throws Exception {
        return new WhooApiServer(httpsPort, httpPort);
    }

    /**
     * For tests: starts Prosody (stubs/prosody/start, which does nothing when it already runs) and
     * once per JVM this server on free ports, and points UrlsImpl at it through its system
     * properties.
     */
    public static synchronized WhooApiServer ensureStarted() throws Exception {
        if (started == null) {
            Process prosody = new ProcessBuilder("bash", PROSODY_START).inheritIO().start();
            if (prosody.waitFor() != 0) {
                throw new IllegalStateException(PROSODY_START + " failed");
            }
            started = start(0, 0);
            System.setProperty(SECURE_PROPERTY, started.secureBaseUrl());
            System.setProperty(UNSECURE_PROPERTY, started.unsecureBaseUrl());
        }
        return started;
    }

    public String secureBaseUrl() {
        return "https://localhost:" + https.getAddress().getPort() + "/";
    }

    public String unsecureBaseUrl() {
        return "http://localhost:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        https.stop(0);
        http.stop(0);
        executor.shutdown();
    }

    /** The XMPP port answered at registration: WHOO_XMPP_PORT, as for stubs/prosody, default 5230. */
    static int xmppPort() {
        String port = System.getenv("WHOO_XMPP_PORT");
        return port == null || port.isEmpty() ? 5230 : Integer.parseInt(port);
    }

    public static void main(String[] args) throws Exception {
        WhooApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_HTTPS_PORT,
                args.length > 1 ? Integer.parseInt(args[1]) : DEFAULT_HTTP_PORT);
        System.out.println("whoo-api: point the app at it with -D" + SECURE_PROPERTY + "=" + server.secureBaseUrl()
                + " -D" + UNSECURE_PROPERTY + "=" + server.unsecureBaseUrl() + " (XMPP on localhost:" + xmppPort() + ")");
        Thread.currentThread().join();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            boolean get = "GET".equals(exchange.getRequestMethod());
            byte[] body = readAll(exchange.getRequestBody());
            String token = exchange.getRequestHeaders().getFirst("AUTH_TOKEN");
            if (get && "/api/avatar/".equals(path)) {
                byte[] avatar = api.avatar(query(exchange, "id"));
                exchange.getResponseHeaders().set("Cache-Control", "no-cache");
                send(exchange, 200, avatar == null ? "image/png" : "image/jpeg", avatar == null ? placeholderAvatar : avatar);
            } else if (get && "/api/terms/".equals(path)) {
                send(exchange, 200, "text/html; charset=UTF-8", TERMS.getBytes(StandardCharsets.UTF_8));
            } else if (get && path.startsWith("/media/") && api.media(path.substring(7)) != null) {
                send(exchange, 200, WhooApi.mimeType(path), api.media(path.substring(7)));
            } else if (!get && "/api/upload/".equals(path)) {
                json(exchange, 200, api.upload(token, multipart(exchange, body)));
            } else if (!get && "/api/avatar/".equals(path)) {
                json(exchange, 200, api.uploadAvatar(token, multipart(exchange, body)));
            } else if (!get && Arrays.asList("/api/", "/api/register/", "/api/status/").contains(path)) {
                json(exchange, 200, api.call(token, parse(body)));
            } else {
                throw new WhooApi.Failure(404, "no such address " + path);
            }
        } catch (WhooApi.Failure failure) {
            json(exchange, failure.status, Collections.singletonMap("error", failure.getMessage()));
        } catch (RuntimeException e) {
            json(exchange, 500, Collections.singletonMap("error", String.valueOf(e)));
        } finally {
            exchange.close();
        }
    }

    private static JsonObject parse(byte[] body) {
        try {
            return new JsonParser().parse(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (JsonParseException | IllegalStateException e) {
            throw new WhooApi.Failure(400, "not a JSON object");
        }
    }

    private static String query(HttpExchange exchange, String name) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith(name + "=")) {
                return URLDecoder.decode(pair.substring(name.length() + 1), "UTF-8");
            }
        }
        return null;
    }

    /** The parts of a multipart/form-data body, by name. */
    private static Map<String, byte[]> multipart(HttpExchange exchange, byte[] body) {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            throw new WhooApi.Failure(400, "not multipart");
        }
        byte[] delimiter = ("--" + type.substring(at + 9).replace("\"", "").trim()).getBytes(StandardCharsets.ISO_8859_1);
        Map<String, byte[]> parts = new HashMap<>();
        int position = indexOf(body, delimiter, 0);
        while (position >= 0) {
            int headersStart = position + delimiter.length;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            int next = headersEnd < 0 ? -1 : indexOf(body, delimiter, headersEnd + 4);
            if (next < 0) {
                break;
            }
            Matcher name = PART_NAME.matcher(new String(body, headersStart, headersEnd - headersStart, StandardCharsets.ISO_8859_1));
            if (name.find()) {
                parts.put(name.group(1), Arrays.copyOfRange(body, headersEnd + 4, next - 2));
            }
            position = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static void json(HttpExchange exchange, int status, Object answer) throws IOException {
        send(exchange, status, "application/json; charset=UTF-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static SSLContext sslContext() throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(KEYSTORE)) {
            keyStore.load(in, KEYSTORE_PASSWORD);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, KEYSTORE_PASSWORD);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        return context;
    }

    /** A plain grey square for users who uploaded no avatar. */
    private static byte[] placeholder() throws IOException {
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(new Color(0x9e9e9e));
        graphics.fillRect(0, 0, 96, 96);
        graphics.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
