/*
 * Builds the default-algorithm trust managers from a local keystore file and prints each one.
 */
package test;

import java.io.File;
import java.io.FileInputStream;
import java.security.KeyStore;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

public class TrustManagerPlay {
    public static void main(String[] args) throws Exception {

        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());

        // File with password
        KeyStore ks = KeyStore.getInstance(KeyStore.getDefaultType());
        File mykeys = new File("mykeys.data");
        // Without the file, load with a null stream creates an empty keystore, so the factory
        // still receives an initialized store.
        if (mykeys.exists())
            ks.load(new FileInputStream(mykeys), "KEYSTORE_PASSWORD".toCharArray());
        else
            ks.load(null, "KEYSTORE_PASSWORD".toCharArray());

        // This must follow load, and the trust managers it produces take the keystore's
        // certificates as their trust anchors.
        factory.init(ks);
        TrustManager[] trustmanagers = factory.getTrustManagers();
        for (TrustManager tm : trustmanagers) {
            System.out.println("Trust manager: " + tm);

        }
    }
}
