// Part of the stand-in setup (not host code): an HTTPS receiver on loopback that stands in for
// Discord's webhook endpoints, for people (java -cp target/classes standin.WebhookReceiver) and
// for the tests.
package standin;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

/**
 * Listens on https://localhost:PORT/ for any path, keeps and prints every request body and answers
 * 204 as Discord does. At start it makes a self-signed certificate for "localhost" with the JDK's
 * keytool (DIR/webhook.p12) and a trust store holding only that certificate (DIR/truststore.p12,
 * password changeit); a JVM that should post to it runs with
 * -Djavax.net.ssl.trustStore=DIR/truststore.p12 -Djavax.net.ssl.trustStorePassword=changeit.
 * Both files are kept and reused by later starts on the same folder.
 */
public class WebhookReceiver {
    public static final String PASSWORD = "changeit";

    private final List<Request> received = new CopyOnWriteArrayList<>();
    private final File trustStore;
    private HttpsServer server;

    /**
     * One request as it came in: the path of its URL and its body.
     */
    public static final class Request {
        public final String path;
        public final String body;

        Request(String path, String body) {
            this.path = path;
            this.body = body;
        }

        @Override
        public String toString() {
            return path + " " + body;
        }
    }

    /**
     * java standin.WebhookReceiver [PORT] [DIR]: PORT 8443 and DIR run/webhook unless given;
     * runs until the process is stopped (Ctrl-C).
     */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8443;
        File dir = new File(args.length > 1 ? args[1] : "run/webhook");
        WebhookReceiver receiver = start(dir, port);
        System.out.println("Webhook receiver listening on " + receiver.url(""));
        System.out.println("Trust store: " + receiver.getTrustStore().getPath() + " (password " + PASSWORD + ")");
        new CountDownLatch(1).await();
    }

    private WebhookReceiver(File trustStore) {
        this.trustStore = trustStore;
    }

    /**
     * Makes the certificate in dir when it is missing and starts listening on localhost; port 0
     * takes a free port.
     */
    public static WebhookReceiver start(File dir, int port) throws IOException, GeneralSecurityException {
        dir.mkdirs();
        File keyStoreFile = new File(dir, "webhook.p12");
        WebhookReceiver receiver = new WebhookReceiver(new File(dir, "truststore.p12"));
        if (!keyStoreFile.exists() || !receiver.trustStore.exists()) {
            keyStoreFile.delete();
            makeCertificate(keyStoreFile, receiver.trustStore);
        }
        KeyStore keys = load(keyStoreFile);
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, PASSWORD.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        // The receiver asks no client certificate, so it needs no trust managers.
        context.init(kmf.getKeyManagers(), new TrustManager[0], null);

        receiver.server = HttpsServer.create(new InetSocketAddress("localhost", port), 0);
        receiver.server.setHttpsConfigurator(new HttpsConfigurator(context));
        receiver.server.createContext("/", receiver::handle);
        receiver.server.start();
        return receiver;
    }

    private static void makeCertificate(File keyStoreFile, File trustStoreFile) throws IOException, GeneralSecurityException {
        String keytool = new File(System.getProperty("java.home"), "bin/keytool").getPath();
        ProcessBuilder builder = new ProcessBuilder(keytool, "-genkeypair", "-alias", "webhook",
                "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                "-dname", "CN=localhost", "-ext", "SAN=dns:localhost",
                "-storetype", "PKCS12", "-keystore", keyStoreFile.getPath(),
                "-storepass", PASSWORD, "-keypass", PASSWORD);
        builder.redirectErrorStream(true);
        Process process = builder.start();
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        copy(process.getInputStream(), output);
        try {
            if (process.waitFor() != 0) {
                throw new IOException("keytool failed: " + new String(output.toByteArray(), StandardCharsets.UTF_8));
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException(e);
        }
        KeyStore trust = KeyStore.getInstance("PKCS12");
        trust.load(null, null);
        trust.setCertificateEntry("webhook", load(keyStoreFile).getCertificate("webhook"));
        try (OutputStream out = new FileOutputStream(trustStoreFile)) {
            trust.store(out, PASSWORD.toCharArray());
        }
    }

    private static KeyStore load(File file) throws IOException, GeneralSecurityException {
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(file)) {
            store.load(in, PASSWORD.toCharArray());
        }
        return store;
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            copy(in, body);
        }
        Request request = new Request(exchange.getRequestURI().getPath(), new String(body.toByteArray(), StandardCharsets.UTF_8));
        received.add(request);
        System.out.println("[webhook " + request.path + "] " + request.body);
        exchange.sendResponseHeaders(204, -1);
        exchange.close();
    }

    /**
     * https://localhost:PORT/PATH for this receiver.
     */
    public String url(String path) {
        return "https://localhost:" + server.getAddress().getPort() + "/" + path;
    }

    public File getTrustStore() {
        return trustStore;
    }

    /**
     * Every request received so far, oldest first.
     */
    public List<Request> received() {
        return new ArrayList<>(received);
    }

    public void stop() {
        server.stop(0);
    }
}
