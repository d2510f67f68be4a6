// Local replacement server (stand-in for the hosts the code names): HTTP :80 and HTTPS :443 on the
// address the hosts file gives for api.example; dispatches on the Host header and the path.
package replacement;

import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * The local replacement for every server the app and its SDKs call. The names reach it through the
 * hosts file ({@code -Djdk.net.hosts.file=stubs/replacement/hosts}) and its self-signed certificate
 * through the trust store ({@code -Djavax.net.ssl.trustStore=stubs/replacement/truststore.jks}).
 * It binds ports 80 and 443 of the address the hosts file gives for {@code api.example}.
 *
 * <p>Adding endpoints: write one file {@code stubs/replacement/<Name>.java} with a class that
 * implements {@link Area} and registers its routes, e.g.
 * <pre>
 *     public final class WisprPortal implements Area {
 *         public void register(Router r) {
 *             r.route("portal.example", "GET", "/login", x -&gt; x.html(200, "..."));
 *         }
 *     }
 * </pre>
 * then add one line {@code new WisprPortal(),} to {@link #AREAS}; list its host names in
 * {@code stubs/replacement/hosts} (single-label names under {@code .example} are covered by the
 * certificate; others need a new certificate, see make-certificate.sh). Data files go under
 * {@code stubs/replacement/data/} and are read with {@link #data(String)}.
 */
public final class ReplacementServer {

    /** Every area of endpoints, one line each. */
    private static final Area[] AREAS = {
            new Checks(),
            new AppConfig(),
            new Accounts(),
            new Passes(),
            new Shop(),
            new HelpCentre(),
            new Maps(),
            new Routes(),
            new CaptivePortal(),
            new WisprPortal(),
            new ProvisioningApi(),
            new WpaApi(),
            new Apkb(),
            new Aws(),
            new Mixpanel(),
    };

    /** The host name whose address (from the hosts file) the server binds. */
    private static final String BIND_HOST = "api.example";

    private static final String KEYSTORE_PROPERTY = "replacement.keystore";
    private static final String KEYSTORE_RESOURCE = "replacement/server.p12";
    private static final char[] KEYSTORE_PASSWORD = "changeit".toCharArray();

    private static HttpServer http;
    private static HttpsServer https;
    private static final List<String> RECEIVED = Collections.synchronizedList(new ArrayList<String>());
    private static final Set<String> DOWN = Collections.synchronizedSet(new HashSet<String>());

    private ReplacementServer() {
    }

    /**
     * Starts the server once per JVM (later calls do nothing). A copy of this class in another class
     * loader (a Robolectric sandbox) hands the call on to the copy in the system class loader.
     */
    public static void start() {
        if (!isSystemCopy()) {
            callSystemCopy("start");
            return;
        }
        startHere();
    }

    /**
     * The requests received so far, oldest first, each as {@code "METHOD host path[?query]"}
     * followed by a new line and the body when there is one.
     */
    @SuppressWarnings("unchecked")
    public static List<String> received() {
        if (!isSystemCopy()) {
            return (List<String>) callSystemCopy("received");
        }
        synchronized (RECEIVED) {
            return new ArrayList<>(RECEIVED);
        }
    }

    /**
     * Puts the app's accounts, passes, purchases and codes back as the data files have them, with
     * no one logged in at the WISPr portal (for tests that need a fresh state).
     */
    public static void reset() {
        if (!isSystemCopy()) {
            callSystemCopy("reset");
            return;
        }
        State.reset();
    }

    /** Makes every request to the host fail with 503 (down) or be answered again (not down). */
    public static void setDown(String host, boolean down) {
        if (!isSystemCopy()) {
            callSystemCopy("setDown", host, down);
            return;
        }
        if (down) {
            DOWN.add(host.toLowerCase());
        } else {
            DOWN.remove(host.toLowerCase());
        }
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("Replacement server on " + http.getAddress() + " and " + https.getAddress());
        Thread.currentThread().join();
    }

    private static synchronized void startHere() {
        if (http != null) {
            return;
        }
        Router router = new Router();
        for (Area area : AREAS) {
            area.register(router);
        }
        HttpServer plain = null;
        try {
            InetAddress address = bindAddress();
            ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
                Thread t = new Thread(runnable, "replacement-server");
                t.setDaemon(true);
                return t;
            });
            plain = HttpServer.create(new InetSocketAddress(address, 80), 0);
            plain.createContext("/", exchange -> handle(router, exchange));
            plain.setExecutor(executor);
            HttpsServer secure = HttpsServer.create(new InetSocketAddress(address, 443), 0);
            secure.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
            secure.createContext("/", exchange -> handle(router, exchange));
            secure.setExecutor(executor);
            plain.start();
            secure.start();
            http = plain;
            https = secure;
        } catch (Exception e) {
            if (plain != null) {
                plain.stop(0);
            }
            throw new IllegalStateException("replacement server did not start", e);
        }
    }

    private static void handle(Router router, HttpExchange exchange) throws IOException {
        Exchange x = new Exchange(exchange);
        try {
            String query = x.rawQuery();
            String line = x.method() + " " + x.host() + x.path() + (query.isEmpty() ? "" : "?" + query);
            String body = x.body();
            RECEIVED.add(body.isEmpty() ? line : line + "\n" + body);
            if (DOWN.contains(x.host())) {
                x.text(503, "Service Unavailable");
                return;
            }
            router.dispatch(x);
        } catch (JsonParseException | IllegalStateException | ClassCastException | UnsupportedOperationException
                | NumberFormatException e) {
            // a body or parameter of the wrong shape
            if (!x.answered()) {
                x.text(400, "Bad request: " + e.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!x.answered()) {
                x.text(500, String.valueOf(e));
            }
        } finally {
            exchange.close();
        }
    }

    private static InetAddress bindAddress() throws UnknownHostException {
        try {
            return InetAddress.getByName(BIND_HOST);
        } catch (UnknownHostException e) {
            // no hosts file setting: the loopback address the committed hosts file uses
            return InetAddress.getByName("127.0.0.1");
        }
    }

    private static SSLContext sslContext() throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        String path = System.getProperty(KEYSTORE_PROPERTY);
        try (InputStream in = path != null ? new FileInputStream(path)
                : ReplacementServer.class.getClassLoader().getResourceAsStream(KEYSTORE_RESOURCE)) {
            keyStore.load(in, KEYSTORE_PASSWORD);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(keyStore, KEYSTORE_PASSWORD);
        SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    /** A data file under stubs/replacement/data/ (on the class path), as bytes; null when missing. */
    public static byte[] dataBytes(String name) throws IOException {
        try (InputStream in = ReplacementServer.class.getClassLoader().getResourceAsStream("replacement/data/" + name)) {
            if (in == null) {
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    /** A data file under stubs/replacement/data/ (on the class path), as UTF-8 text; null when missing. */
    public static String data(String name) throws IOException {
        byte[] bytes = dataBytes(name);
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }

    private static boolean isSystemCopy() {
        return systemCopy() == ReplacementServer.class;
    }

    private static Class<?> systemCopy() {
        try {
            return Class.forName(ReplacementServer.class.getName(), true, ClassLoader.getSystemClassLoader());
        } catch (ClassNotFoundException e) {
            // not on the system class path (e.g. an IDE's runner): this copy is the one
            return ReplacementServer.class;
        }
    }

    private static Object callSystemCopy(String method, Object... args) {
        try {
            Class<?>[] types = new Class<?>[args.length];
            for (int i = 0; i < args.length; i++) {
                types[i] = args[i] instanceof Boolean ? boolean.class : args[i].getClass();
            }
            return systemCopy().getMethod(method, types).invoke(null, args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
