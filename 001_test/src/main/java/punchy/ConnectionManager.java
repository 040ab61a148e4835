package punchy;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.logging.Logger;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * The connection of a main window to the ABC Time Tracking server.
 */
public class ConnectionManager {

  private static Logger log = Logger.getLogger(ConnectionManager.class.getCanonicalName());

  /**
   * The I18N key of the last failure.
   */
  public static String LAST_ERROR;

  /**
   * Signs in with the email and password of the settings at the settings' server.
   * @param attempt the number of this attempt, for the log
   * @return true when the server signed the user in
   */
  public boolean loginExe(int attempt) {
    String server = SettingsManager.get("server");
    log.info("Sign-in attempt " + attempt + " at " + server);
    try {
      HttpURLConnection connection = (HttpURLConnection) new URL(server + "/login.php").openConnection();
      connection.setRequestMethod("POST");
      connection.setDoOutput(true);
      connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
      String form = "email=" + URLEncoder.encode(SettingsManager.get("email"), StandardCharsets.UTF_8)
          + "&password=" + URLEncoder.encode(SettingsManager.get("password"), StandardCharsets.UTF_8);
      try (OutputStream out = connection.getOutputStream()) {
        out.write(form.getBytes(StandardCharsets.UTF_8));
      }
      if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
        return true;
      }
      LAST_ERROR = "wrongCredentials";
    } catch (IOException ex) {
      log.warning("No answer from " + server + ": " + ex);
      LAST_ERROR = "serverUnreachable";
    }
    return false;
  }

  /**
   * Returns the certificate chain that an https server presents, also when it is not trusted:
   * the connection only reads the chain.
   */
  public static Certificate[] extractCertificates(String url) throws IOException, GeneralSecurityException {
    URL address = new URL(url);
    SSLContext context = SSLContext.getInstance("TLS");
    context.init(null, new TrustManager[] {new X509TrustManager() {
      @Override public void checkClientTrusted(X509Certificate[] chain, String authType) {
      }

      @Override public void checkServerTrusted(X509Certificate[] chain, String authType) {
      }

      @Override public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
      }
    }}, null);
    int port = address.getPort() == -1 ? address.getDefaultPort() : address.getPort();
    try (SSLSocket socket = (SSLSocket) context.getSocketFactory().createSocket(address.getHost(), port)) {
      socket.startHandshake();
      return socket.getSession().getPeerCertificates();
    }
  }
}
