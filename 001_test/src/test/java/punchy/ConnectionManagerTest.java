/*
 * Checks that extractCertificates returns the chain of a server whose key no trust store knows.
 * The test makes a fresh self-signed key with the JDK's keytool in a temporary directory and
 * serves it from a local HttpsServer. It reads the chain back through the method and stops the
 * server even when an assertion fails.
 */
package punchy;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.cert.X509Certificate;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

/**
 * Reading the certificate chain of an https server.
 */
class ConnectionManagerTest {

    @Test
    void extractsTheChainOfAnUntrustedSelfSignedServer(@TempDir Path dir) throws Exception {
        String keys = dir.resolve("keys.p12").toString();
        char[] password = "changeit".toCharArray();
        // The key is valid for one day, which is enough for one run; inheritIO sends keytool's
        // output to the test log.
        Process keytool = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(),
                "-genkeypair", "-keyalg", "RSA", "-alias", "server", "-dname", "CN=localhost", "-validity", "1",
                "-keystore", keys, "-storetype", "PKCS12", "-storepass", "changeit").inheritIO().start();
        assertEquals(0, keytool.waitFor());
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keys)) {
            store.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(store, password);
        SSLContext context = SSLContext.getInstance("TLS");
        // Only key managers are given, because the server just presents its key; the trust
        // managers and the source of randomness stay at their defaults.
        context.init(keyManagers.getKeyManagers(), null, null);
        // Port 0 lets the system pick a free port, which the URL below reads back from the
        // server's address.
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(context));
        server.start();
        try {
            X509Certificate[] chain = (X509Certificate[]) ConnectionManager.extractCertificates(
                    "https://localhost:" + server.getAddress().getPort());
            // A self-signed key gives a chain of one certificate, whose subject is the -dname
            // passed to keytool.
            assertEquals(1, chain.length);
            assertEquals("CN=localhost", chain[0].getSubjectX500Principal().getName());
        } finally {
            server.stop(0);
        }
    }
}
